package com.lanrera.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.views.activities.DashboardActivity;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** J8: a rider waiting for drivers leaves the list with two back presses, which withdraws the request. */
@RunWith(RobolectricTestRunner.class)
public class GetDriverFragmentTest {

    @Test
    public void secondBackPressWithdrawsTheRideRequest() {
        Backend backend = TestSupport.device(12.9755, 77.6067);
        UserAuthenticationDTO rider = TestSupport.signUp("+91", "9000000311", "Lata Bose");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        TestSupport.askForRide("MG Road Metro Station", "Koramangala Sony Signal");
        Store.User user;
        synchronized (backend.store) {
            user = backend.store.users.get(rider.getUserInfoDTO().getUserId());
        }

        DashboardActivity dashboard = TestSupport.openApp();
        assertTrue(TestSupport.shown(dashboard, R.id.container_dashboard) instanceof GetDriverFragment);
        dashboard.onBackPressed();
        assertEquals("Press one more time to exit!", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.shown(dashboard, R.id.container_dashboard) instanceof GetDriverFragment);
        synchronized (backend.store) {
            assertNotNull(user.request);
        }
        dashboard.onBackPressed();
        TestSupport.waitUntil("the request to be withdrawn", () -> {
            synchronized (backend.store) {
                return user.request == null;
            }
        });
        assertTrue(TestSupport.shown(dashboard, R.id.container_dashboard) instanceof DashboardFragment);
    }
}
