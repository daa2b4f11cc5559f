/*
 * Follows a driver across two launches of the dashboard. A rider account asks for a ride first. A
 * driver account with favourites and a vehicle then turns the meter on, which must set the
 * driver-registered flag and schedule an alarm aimed at UpdateDriverLocationReceiver. The second
 * launch must show the meter still on and list the rider with an approximate earning. Offering the
 * ride stores a WAITING booking initiated by the driver and opens OfferedRideActivity on it.
 */
package com.lanrera.views.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ToggleButton;

import com.cyrivex.R;

import com.lanrera.TestSupport;
import com.lanrera.models.IdentityManager;
import com.lanrera.receivers.UpdateDriverLocationReceiver;
import com.lanrera.views.activities.DashboardActivity;
import com.lanrera.views.activities.OfferedRideActivity;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import backend.Store;

/** A driver turns the meter on, finds a rider whose points lie near his own, and offers a ride. */
@RunWith(RobolectricTestRunner.class)
public class GiveRideFragmentTest {

    @Test
    public void driverTurnsTheMeterOnAndOffersARideToANearbyRider() {
        Backend backend = TestSupport.device(12.9760, 77.6070);
        UserAuthenticationDTO rider = TestSupport.signUp("+91", "9000000306", "Kiran Menon");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        // The rider's request is placed while the rider's account is active, before the driver
        // account exists.
        TestSupport.askForRide("MG Road Metro Station", "Koramangala Sony Signal");

        UserAuthenticationDTO driver = TestSupport.signUp("+91", "9000000307", "Dev Sharma");
        TestSupport.favourites("Indiranagar 100 Feet Road", "Silk Board Junction");
        TestSupport.vehicle();
        DashboardActivity first = TestSupport.openApp();
        ToggleButton meter = (ToggleButton) first.findViewById(R.id.turnMeterToggleButton);
        meter.performClick();
        // The driver-registered flag is taken as the sign that the meter is on.
        TestSupport.waitUntil("the meter to be on", () -> IdentityManager.isDriverRegistered(first));
        AlarmManager alarms = (AlarmManager) first.getSystemService(Context.ALARM_SERVICE);
        // Unwraps the next scheduled alarm's PendingIntent through two shadows to get the intent
        // it will fire.
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(UpdateDriverLocationReceiver.class.getName(), alarm.getComponent().getClassName());

        // The driver opens the app again later: the riders near his points are listed.
        DashboardActivity dashboard = TestSupport.openApp();
        // A fresh dashboard must still show the meter as on.
        assertTrue(((ToggleButton) dashboard.findViewById(R.id.turnMeterToggleButton)).isChecked());
        TestSupport.waitUntil("the give ride tab", () -> dashboard.findViewById(R.id.giveRideRecyclerView) != null);
        View row = TestSupport.scrollToRow((RecyclerView) dashboard.findViewById(R.id.giveRideRecyclerView), "Kiran Menon");
        // The row's texts are the assert message, so a failure shows what the row held.
        assertTrue(TestSupport.texts(row).toString(), TestSupport.texts(row).stream().anyMatch(t -> t.startsWith("Approx. Earning")));
        row.findViewById(R.id.offeredRide).performClick();

        Intent offered = TestSupport.nextActivity(dashboard);
        assertEquals(OfferedRideActivity.class.getName(), offered.getComponent().getClassName());
        Long bookingId = (Long) offered.getSerializableExtra("bookingId");
        synchronized (backend.store) {
            Store.Booking booking = backend.store.bookings.get(bookingId);
            assertEquals(Store.State.WAITING, booking.state);
            assertEquals(driver.getUserInfoDTO().getUserId().longValue(), booking.driverId);
            assertEquals(rider.getUserInfoDTO().getUserId().longValue(), booking.riderId);
            // The initiator equals the driver because the driver made the offer.
            assertEquals(booking.driverId, booking.initiatorId);
        }
        // The started intent is only recorded, so the activity is launched from it to check its
        // waiting text and cancel button.
        OfferedRideActivity waiting = TestSupport.launch(offered);
        TestSupport.waitUntil("the offer", () -> TestSupport.texts(waiting.getWindow().getDecorView())
                .contains("Waiting for Kiran Menon to respond"));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.offered_ride_cancel).getVisibility());
    }
}
