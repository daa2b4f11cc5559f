/*
 * Checks where SplashScreen routes: to the walkthrough when nobody has signed up, to the dashboard
 * for a signed-up user, and, when the store's latestAppVersionCode is above the build's, to the
 * dashboard only after the update message's Later is tapped. Each test builds the splash through
 * its full lifecycle with setup() and reads the activity it started.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyrivex.BuildConfig;
import com.cyrivex.R;

import com.lanrera.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The launcher fetches the splash data and routes by what the backend knows of this device's user. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void setUp() {
        TestSupport.device(12.9716, 77.5946);
    }

    @Test
    public void newInstallGoesToTheWalkthrough() {
        // No sign-up on this device, so the splash takes the new-install route.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = TestSupport.nextActivity(splash);
        assertEquals(YTTWalkThroughActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void activeUserGoesToTheDashboard() {
        TestSupport.signUp("+91", "9000000101", "Asha Rao");
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = TestSupport.nextActivity(splash);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        // The dashboard fills its drawer header after launch, so the name is waited for.
        DashboardActivity dashboard = TestSupport.launch(next);
        TextView name = (TextView) dashboard.findViewById(R.id.txtUserName);
        TestSupport.waitUntil("the drawer header", () -> "Asha Rao".contentEquals(name.getText()));
    }

    @Test
    public void laterOnAnOptionalUpdateGoesOnRouting() {
        TestSupport.signUp("+91", "9000000102", "Asha Rao");
        // One above the build's own code, so the backend reports a newer version.
        Backend.get().store.latestAppVersionCode = BuildConfig.VERSION_CODE + 1;
        try {
            SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
            TestSupport.waitUntil("the update message", () -> TestSupport.rowWith(splash.container, "Later") != null);
            // Nothing is started while the update message is showing.
            assertNull(shadowOf(splash).getNextStartedActivity());
            TestSupport.rowWith(splash.container, "Later").performClick();
            Intent next = TestSupport.nextActivity(splash);
            assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // Reset in finally so a failed assertion does not leave the raised version code in the
            // store.
            Backend.get().store.latestAppVersionCode = 0;
        }
    }
}
