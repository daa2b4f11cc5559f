package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.services.networkservice.LocationTracingService;
import com.lanrera.views.fragments.GetRideFragment;
import com.lanrera.views.fragments.MyMilesFragment;
import com.lanrera.views.fragments.RedeemMilesFragment;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.Backend;
import backend.Store;

/** J16: a My Miles trip, metered from the device's fixes, earns the miles the backend computes. */
@RunWith(RobolectricTestRunner.class)
public class MyMilesMeterActivityTest {

    private static final double LAT = 12.9716, LON = 77.5946;

    @Test
    public void aTripOfSeveralFixesEarnsTheMilesTheBackendComputed() {
        Backend backend = TestSupport.device(LAT, LON);
        UserAuthenticationDTO user = TestSupport.signUp("+91", "9000000601", "Ravi Kumar");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        DashboardActivity dashboard = TestSupport.openApp();
        TestSupport.tapRow((RecyclerView) dashboard.findViewById(R.id.navOptionRecyclerView), 0);
        TestSupport.waitUntil("My Miles", () -> TestSupport.shown(dashboard, R.id.container_dashboard) instanceof MyMilesFragment);
        MyMilesFragment myMiles = (MyMilesFragment) TestSupport.shown(dashboard, R.id.container_dashboard);
        TestSupport.waitUntil("the Earn tab", () -> myMiles.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0") != null);
        GetRideFragment earn = (GetRideFragment) myMiles.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        RecyclerView points = (RecyclerView) earn.getView().findViewById(R.id.favPickAndDropRecyclerView);
        System.out.println("DBG " + points.getAdapter().getItemCount() + " children " + points.getChildCount() + " h " + points.getHeight() + " shown " + points.isShown() + " pager " + myMiles.getView().getHeight()+ " w " + points.getWidth());
        TestSupport.waitUntil("the favourites", () -> points.getLayoutManager().findViewByPosition(2) != null);
        points.getLayoutManager().findViewByPosition(1).findViewById(R.id.pickBtn).performClick();
        points.getLayoutManager().findViewByPosition(2).findViewById(R.id.dropBtn).performClick();
        Button start = (Button) earn.getView().findViewById(R.id.btnGetRideNext);
        assertEquals("START RIDE", start.getText().toString());
        start.performClick();

        MyMilesMeterActivity meter = TestSupport.launch(TestSupport.nextActivity(dashboard));
        assertTrue(dashboard.isFinishing());
        Robolectric.buildService(LocationTracingService.class, shadowOf(meter).getNextStartedService()).create().startCommand(0, 1);
        // Out 1.1 km north and half of it back: 3 legs of 0.005 degrees of latitude (556 m each).
        double[] route = {LAT, LAT + 0.005, LAT + 0.010, LAT + 0.005};
        for (int i = 0; i < route.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            TestSupport.moveTo(route[i], LON);
            int sent = i + 1;
            TestSupport.waitUntil("fix " + sent + " at the backend", () -> trail(backend, user) >= sent + 1);
        }
        assertEquals("001668", digits(meter, R.id.txt_count1, R.id.txt_count2, R.id.txt_count3,
                R.id.txt_countm1, R.id.txt_countm2, R.id.txt_countm3));

        meter.findViewById(R.id.btn_redeem_miles).performClick();
        Intent next = TestSupport.nextActivity(meter);
        System.out.println(next);
    }

    private static int trail(Backend backend, UserAuthenticationDTO user) {
        synchronized (backend.store) {
            int most = 0;
            for (Store.Ride ride : backend.store.rides.values()) {
                java.util.TreeMap<Long, double[]> t = ride.trails.get(user.getUserInfoDTO().getUserId());
                if (t != null) {
                    most = Math.max(most, t.size());
                }
            }
            return most;
        }
    }

    private static String digits(android.app.Activity screen, int... ids) {
        StringBuilder out = new StringBuilder();
        for (int id : ids) {
            out.append(((TextView) screen.findViewById(id)).getText());
        }
        return out.toString();
    }
}
