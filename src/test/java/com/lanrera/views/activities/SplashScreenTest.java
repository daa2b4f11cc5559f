package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cyrivex.R;

import com.lanrera.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J1: the launcher fetches the splash data and routes by what the backend knows of this device's user. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Before
    public void setUp() {
        TestSupport.device(12.9716, 77.5946);
    }

    @Test
    public void newInstallGoesToTheWalkthrough() {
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
        DashboardActivity dashboard = TestSupport.launch(next);
        TextView name = (TextView) dashboard.findViewById(R.id.txtUserName);
        TestSupport.waitUntil("the drawer header", () -> "Asha Rao".contentEquals(name.getText()));
    }
}
