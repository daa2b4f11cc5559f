/*
 * Two sign-in checks on RegistrationActivity opened with the LOGIN extra. The first sets a new
 * password through the forgotten-password screens, using the digits of the last SMS the backend
 * sent. It then signs in with a wrong password, which must hide the progress bar and start
 * nothing, and with the right one, which must open the dashboard and store the user's id and a new
 * auth token. The second leaves and destroys the screen while a failing sign-in is still pending,
 * and checks that no toast appears. Both tests share the registration field through shown.
 */
package com.lanrera.views.fragments.Registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.models.IdentityManager;
import com.lanrera.views.activities.DashboardActivity;
import com.lanrera.views.activities.RegistrationActivity;
import com.lanrera.views.fragments.ForgotPasswordFragment;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** A user sets a password through the forgotten-password screens, then signs in with it. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /**
     * Each test sets this before calling shown.
     */
    private RegistrationActivity registration;

    @Test
    public void forgottenPasswordThenSignInWithAWrongAndTheRightPassword() {
        TestSupport.device(12.9716, 77.5946);
        UserAuthenticationDTO signedUp = TestSupport.signUp("+91", "9000000210", "Kiran Das");
        // As the walkthrough's sign-in button opens it.
        registration = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class)
                .putExtra("LOGIN", true));
        // The LOGIN extra makes the sign-in fragment the first one shown.
        assertTrue(shown() instanceof LoginFragment);

        TestSupport.tap(registration, R.id.forgot_pass);
        TestSupport.waitUntil("the forgotten-password screen", () -> shown() instanceof ForgotPasswordFragment);
        TestSupport.type(registration, R.id.user_name, "9000000210");
        TestSupport.tap(registration, R.id.send_otp);
        TestSupport.waitUntil("the OTP step", () -> registration.findViewById(R.id.forgot_pass_step_two).isShown());
        // Keeps only the digits of the last SMS as the OTP and drops the text around the code.
        TestSupport.type(registration, R.id.forgot_pass_otp, Backend.get().lastSms("9000000210").replaceAll("\\D", ""));
        TestSupport.type(registration, R.id.new_pass, "blue kite 7");
        TestSupport.type(registration, R.id.confirm_new_pass, "blue kite 7");
        TestSupport.tap(registration, R.id.set_new_pass);
        TestSupport.waitUntil("the sign-in screen", () -> shown() instanceof LoginFragment);

        TestSupport.type(registration, R.id.user_name, "9000000210");
        TestSupport.type(registration, R.id.password, "blue kite 8");
        TestSupport.tap(registration, R.id.login);
        TestSupport.waitUntil("the refusal", () -> "Incorrect Username/Password!".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the progress bar must be hidden again and no activity started.
        assertEquals(View.GONE, registration.findViewById(R.id.progressBar).getVisibility());
        assertNull(shadowOf(registration).getNextStartedActivity());

        TestSupport.type(registration, R.id.password, "blue kite 7");
        TestSupport.tap(registration, R.id.login);
        Intent next = TestSupport.nextActivity(registration);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals((long) signedUp.getUserInfoDTO().getUserId(), IdentityManager.getUserId(registration));
        // Signing in issues a new token, so the stored token differs from the one sign-up
        // returned.
        assertNotEquals(signedUp.getAuthToken(), IdentityManager.getAuthToken(registration));
    }

    @Test
    public void anAnswerThatComesAfterTheUserLeftIsDropped() {
        TestSupport.device(12.9716, 77.5946);
        TestSupport.signUp("+91", "9000000211", "Neha Rao");
        // Built through a controller so the test can drive pause, stop and destroy itself.
        ActivityController<RegistrationActivity> screen = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class).putExtra("LOGIN", true)).setup();
        registration = screen.get();
        TestSupport.type(registration, R.id.user_name, "9000000211");
        TestSupport.type(registration, R.id.password, "no such password");
        registration.findViewById(R.id.login).performClick();
        // Leaving right after the click means the answer to the wrong password arrives after the
        // screen is gone.
        registration.onBackPressed();
        screen.pause().stop().destroy();

        // The refusal reaches the screen the user has left and must not crash the app.
        long answered = System.currentTimeMillis() + 1500;
        TestSupport.waitUntil("the answer", () -> System.currentTimeMillis() > answered);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns the fragment shown in the registration activity's home container.
     */
    private Fragment shown() {
        return TestSupport.shown(registration, R.id.home_container);
    }
}
