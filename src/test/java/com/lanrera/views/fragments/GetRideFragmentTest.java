/*
 * Covers two cases on the get-ride tab. In the first, a driver account is given favourites, a
 * vehicle, a meter turned on next to the device and a trip count written straight into the store.
 * A rider then signs up, picks both ends from favourite rows and asks for a ride now, and the
 * driver's row creates a WAITING booking shown in OfferedRideActivity. After the driver confirms
 * through the REST service, the rider's withdraw is refused. The second case checks that one point
 * at both ends is refused with a toast and leaves the driver-registered flag set.
 */
package com.lanrera.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.IdentityManager;
import com.lanrera.views.activities.DashboardActivity;
import com.lanrera.views.activities.OfferedRideActivity;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import backend.Store;

/** A rider picks two favourite points, asks for a ride now, finds a driver whose points lie near and asks him; once he confirms, the request is no longer withdrawn. */
@RunWith(RobolectricTestRunner.class)
public class GetRideFragmentTest {

    @Test
    public void riderAsksForARideAndRequestsANearbyDriver() {
        Backend backend = TestSupport.device(12.9760, 77.6070);
        UserAuthenticationDTO driver = TestSupport.signUp("+91", "9000000309", "Farhan Wadia");
        TestSupport.favourites("Indiranagar 100 Feet Road", "Silk Board Junction");
        TestSupport.vehicle();
        // Turns the driver's meter on through the REST service at a coordinate a short distance
        // from the device's own.
        TestSupport.<ResponseStatusCodes>call(cb -> YTTAppApplication.getInstance().getRestService()
                .turnMeterOn(new CoordinateDTO(12.9745, 77.6080, System.currentTimeMillis()), cb));
        synchronized (backend.store) {
            // Writes the trip count straight into the store so that the row's "5 trips taken" text
            // can be checked below.
            backend.store.users.get(driver.getUserInfoDTO().getUserId()).rideTaken = 5;
        }

        // From this sign-up on, the favourites and openApp calls that follow belong to the rider's
        // account.
        UserAuthenticationDTO rider = TestSupport.signUp("+91", "9000000310", "Meera Nair");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        DashboardActivity dashboard = TestSupport.openApp();
        // The tab strip is the first child of the indicator view, and the GET RIDE tab is found by
        // its text.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) dashboard.findViewById(R.id.indicator)).getChildAt(0);
        TestSupport.rowWith(tabs, "GET RIDE").performClick();
        TestSupport.waitUntil("the get ride tab", () -> dashboard.findViewById(R.id.favPickAndDropRecyclerView) != null);
        RecyclerView points = (RecyclerView) dashboard.findViewById(R.id.favPickAndDropRecyclerView);
        // A RecyclerView only has views for rows on screen, so each favourite is scrolled into
        // view before its button is clicked.
        TestSupport.scrollToRow(points, "MG Road Metro Station").findViewById(R.id.pickBtn).performClick();
        TestSupport.scrollToRow(points, "Koramangala Sony Signal").findViewById(R.id.dropBtn).performClick();
        dashboard.findViewById(R.id.btnGetRideNext).performClick();

        TestSupport.waitUntil("the drivers list", () -> TestSupport.shown(dashboard, R.id.container_dashboard) instanceof GetDriverFragment);
        RecyclerView drivers = (RecyclerView) dashboard.findViewById(R.id.getDriverRecyclerView);
        View farhan = TestSupport.scrollToRow(drivers, "Farhan Wadia");
        assertTrue(TestSupport.texts(farhan).contains("5 trips taken"));
        farhan.findViewById(R.id.getRideByPassenger).performClick();

        // Asking a driver starts OfferedRideActivity with the booking id as a Serializable Long
        // extra, which is read back here as the store key.
        Intent asked = TestSupport.nextActivity(dashboard);
        assertEquals(OfferedRideActivity.class.getName(), asked.getComponent().getClassName());
        synchronized (backend.store) {
            Store.Booking booking = backend.store.bookings.get((Long) asked.getSerializableExtra("bookingId"));
            assertEquals(Store.State.WAITING, booking.state);
            // The rider is the initiator here, unlike an offer made by a driver.
            assertEquals(rider.getUserInfoDTO().getUserId().longValue(), booking.initiatorId);
            assertEquals(driver.getUserInfoDTO().getUserId().longValue(), booking.driverId);
            assertEquals(TestSupport.point("MG Road Metro Station").getPathPointId().longValue(), booking.pickupId);
        }
        // The started intent is only recorded, so the activity is launched from it here to check
        // its waiting screen.
        OfferedRideActivity waiting = TestSupport.launch(asked);
        TestSupport.waitUntil("the request", () -> TestSupport.texts(waiting.getWindow().getDecorView())
                .contains("Waiting for Farhan Wadia to respond"));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.offered_ride_cancel).getVisibility());

        // Farhan confirms: the request is now a ride, which the drivers list cannot withdraw.
        TestSupport.actAs(driver, "Farhan Wadia");
        TestSupport.<ResponseStatusCodes>call(cb -> YTTAppApplication.getInstance().getRestService()
                .confirmRide((Long) asked.getSerializableExtra("bookingId"), cb));
        TestSupport.actAs(rider, "Meera Nair");
        dashboard.findViewById(R.id.btnWithDrawRide).performClick();
        // Once the booking is confirmed, the withdraw ends in the generic error toast.
        TestSupport.waitUntil("the refusal",
                () -> "Oops, something went wrong... Please try again.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theSamePointAtBothEndsIsRefusedAndTheDriverStillOffers() {
        // No backend handle is kept, as this case never reads the store.
        TestSupport.device(12.9760, 77.6070);
        TestSupport.signUp("+91", "9000000311", "Kabir Sethi");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        DashboardActivity dashboard = TestSupport.openApp();
        // The flag is set first so the test can check afterwards that the refused request left it
        // set.
        IdentityManager.setDriverRegistered(true, dashboard);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) dashboard.findViewById(R.id.indicator)).getChildAt(0);
        TestSupport.rowWith(tabs, "GET RIDE").performClick();
        TestSupport.waitUntil("the get ride tab", () -> dashboard.findViewById(R.id.favPickAndDropRecyclerView) != null);
        View station = TestSupport.scrollToRow((RecyclerView) dashboard.findViewById(R.id.favPickAndDropRecyclerView), "MG Road Metro Station");
        // Using both buttons of one row makes the same point the pick-up and the drop.
        station.findViewById(R.id.pickBtn).performClick();
        station.findViewById(R.id.dropBtn).performClick();
        dashboard.findViewById(R.id.btnGetRideNext).performClick();

        assertEquals("Please select different pick and drop point.", ShadowToast.getTextOfLatestToast());
        assertTrue(IdentityManager.isDriverRegistered(dashboard));
    }
}
