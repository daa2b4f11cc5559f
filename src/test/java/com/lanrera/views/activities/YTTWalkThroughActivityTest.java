/*
 * Opens the app on a fresh device, checks that the walkthrough pager shows the backend's texts on
 * its first and third pages, then taps sign-up and checks that registration opens on Step1 without
 * a LOGIN extra.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.views.fragments.Registration.Step1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A new install pages through the walkthrough texts the splash fetched, then goes to sign-up. */
@RunWith(RobolectricTestRunner.class)
public class YTTWalkThroughActivityTest {

    @Before
    public void setUp() {
        TestSupport.device(12.9716, 77.5946);
    }

    @Test
    public void pagesShowTheBackendTextsAndSignUpOpensStepOne() {
        YTTWalkThroughActivity walkthrough = TestSupport.openApp();
        ViewPager pager = (ViewPager) walkthrough.findViewById(R.id.walkthrough_pager);
        TestSupport.waitUntil("the first page", () -> TestSupport.texts(pager).contains("Share your daily commute"));
        // Index 2 is the third page; false jumps there without the scroll animation.
        pager.setCurrentItem(2, false);
        TestSupport.waitUntil("the third page", () -> TestSupport.texts(pager).contains("Pay for the distance you ride"));

        walkthrough.findViewById(R.id.walkthrough_sign_up).performClick();
        Intent next = TestSupport.nextActivity(walkthrough);
        // Sign-up sends no LOGIN extra, and registration then starts at Step1.
        assertFalse(next.hasExtra("LOGIN"));
        RegistrationActivity registration = TestSupport.launch(next);
        assertTrue(TestSupport.shown(registration, R.id.home_container) instanceof Step1);
    }
}
