/*
 * Drives the rider's side of a ride offer in Robolectric. offer builds a rider with a pending ask
 * and a driver with a vehicle and a running meter, has the driver offer at the rider's coordinate,
 * then opens the app as the rider and waits for the offer text. Each test then clicks accept or
 * reject and checks both the next activity and the booking's state in the backend store. offer
 * sets the backend and bookingId fields that bookingState reads, so it must run first in every
 * test.
 */
package com.lanrera.views.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.YTTAppApplication;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.OfferRideResponseDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** A rider who was offered a ride opens the app, sees the offer and accepts or rejects it. */
@RunWith(RobolectricTestRunner.class)
public class OfferedRideActivityTest {

    /**
     * Set by offer, read by bookingState.
     */
    private Backend backend;
    private Long bookingId;

    /** A driver near the rider offers her a ride; the rider then opens the app on the offer. */
    private OfferedRideActivity offer(String riderMobile, String driverMobile) {
        // The device and the driver's coordinate below are the same point, so the driver offers
        // from where the rider asked.
        backend = TestSupport.device(12.9755, 77.6067);
        UserAuthenticationDTO rider = TestSupport.signUp("+91", riderMobile, "Anita Roy");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        TestSupport.askForRide("MG Road Metro Station", "Koramangala Sony Signal");
        // The driver signs up after the rider's ask, with the same two favourite places.
        TestSupport.signUp("+91", driverMobile, "Vikram Rao");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        TestSupport.vehicle();
        CoordinateDTO here = new CoordinateDTO(12.9755, 77.6067, System.currentTimeMillis());
        // The meter goes on before the offer; the returned status is not checked.
        TestSupport.<ResponseStatusCodes>call(cb -> YTTAppApplication.getInstance().getRestService().turnMeterOn(here, cb));
        // The booking the offer creates, kept so the test can read its state later.
        bookingId = TestSupport.<OfferRideResponseDTO>call(cb -> YTTAppApplication.getInstance().getRestService()
                .offeredRideByDriver(here, rider.getUserInfoDTO().getUserId(), cb)).getBookingId();

        // Switches back to the rider so the app opens as her, on the offer.
        TestSupport.actAs(rider, "Anita Roy");
        OfferedRideActivity offered = TestSupport.openApp();
        TestSupport.waitUntil("the offer", () -> TestSupport.texts(offered.getWindow().getDecorView())
                .contains("Vikram Rao offers you a ride"));
        // The offer screen keeps its cancel button hidden.
        assertEquals(View.GONE, offered.findViewById(R.id.offered_ride_cancel).getVisibility());
        return offered;
    }

    private Store.State bookingState() {
        // Reads under the store's lock, as every store read in these tests does.
        synchronized (backend.store) {
            return backend.store.bookings.get(bookingId).state;
        }
    }

    @Test
    public void acceptedOfferGoesOnToTheRide() {
        // Each test signs up its own pair of numbers.
        OfferedRideActivity offered = offer("9000000312", "9000000313");
        offered.findViewById(R.id.offered_ride_accept).performClick();
        Intent next = TestSupport.nextActivity(offered);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Store.State.CONFIRMED, bookingState());
    }

    @Test
    public void rejectedOfferGoesBackToTheDashboard() {
        OfferedRideActivity offered = offer("9000000314", "9000000315");
        offered.findViewById(R.id.offered_ride_reject).performClick();
        Intent next = TestSupport.nextActivity(offered);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Store.State.REJECTED, bookingState());
    }
}
