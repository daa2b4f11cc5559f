package com.lanrera.scratchj234;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;

import com.cyrivex.R;
import com.lanrera.TestSupport;
import com.lanrera.views.activities.RegistrationActivity;
import com.lanrera.views.activities.SplashScreen;
import com.lanrera.views.fragments.Registration.Step1_OTP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

@RunWith(RobolectricTestRunner.class)
public class ReferralScratchTest {
    @Test
    public void referral() {
        TestSupport.device(12.9716, 77.5946);
        long referrer = TestSupport.signUp("+91", "9000000231", "Ref Errer").getUserInfoDTO().getUserId();
        com.lanrera.models.IdentityManager.setUserId(-1, RuntimeEnvironment.getApplication());
        com.lanrera.models.IdentityManager.setUserStatus("", RuntimeEnvironment.getApplication());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.link.example/a?referrerUserId=" + referrer))).setup().get();
        TestSupport.nextActivity(splash);
        RegistrationActivity registration = TestSupport.launch(new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class));
        Spinner codes = (Spinner) registration.findViewById(R.id.country_codes);
        TestSupport.waitUntil("the country codes", () -> codes.getAdapter() != null && codes.getAdapter().getCount() > 0);
        TestSupport.type(registration, R.id.registration_phone_no, "9000000230");
        TestSupport.tap(registration, R.id.verify_number);
        TestSupport.waitUntil("otp", () -> TestSupport.shown(registration, R.id.home_container) instanceof Step1_OTP);
        synchronized (Backend.get().store) {
            assertEquals((Long) referrer, Backend.get().store.userByMobile("9000000230").referrer);
        }
    }
}
