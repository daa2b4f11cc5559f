package com.lanrera;

import android.app.Activity;
import android.content.Intent;

import com.cyrivex.R;

import com.lanrera.views.activities.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): runs a launcher entry under Robolectric, its host here, with the
 * backend replacement up, and prints where it lands and what that screen shows. Not part of the suite.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        TestSupport.device(12.9716, 77.5946);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        Intent next = TestSupport.nextActivity(splash);
        show(TestSupport.launch(next));
    }

    /** The pair sign-up's own launcher entry, resolved from the manifest as a launcher would. */
    @Test
    public void pairSignUp() {
        TestSupport.device(12.9716, 77.5946);
        show(TestSupport.launch(TestSupport.launcherEntry(R.string.pair_sign_up)));
    }

    private static void show(Activity landed) {
        TestSupport.waitUntil("the screen", () -> true);
        System.out.println("Landed on: " + landed.getClass().getName());
        for (String text : TestSupport.texts(landed.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
