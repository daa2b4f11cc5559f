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
import com.lanrera.views.activities.SplashScreen;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import backend.Store;

/** J7: a driver turns the meter on, finds a rider whose points lie near his own, and offers a ride. */
@RunWith(RobolectricTestRunner.class)
public class GiveRideFragmentTest {

    @Test
    public void driverTurnsTheMeterOnAndOffersARideToANearbyRider() {
        Backend backend = TestSupport.device(12.9760, 77.6070);
        UserAuthenticationDTO rider = TestSupport.signUp("+91", "9000000306", "Kiran Menon");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        TestSupport.askForRide("MG Road Metro Station", "Koramangala Sony Signal");

        UserAuthenticationDTO driver = TestSupport.signUp("+91", "9000000307", "Dev Sharma");
        TestSupport.favourites("Indiranagar 100 Feet Road", "Silk Board Junction");
        TestSupport.vehicle();
        Intent next = TestSupport.nextActivity(Robolectric.buildActivity(SplashScreen.class).setup().get());
        ActivityController<DashboardActivity> app = Robolectric.buildActivity(DashboardActivity.class, next).setup();
        DashboardActivity dashboard = app.get();

        ToggleButton meter = (ToggleButton) dashboard.findViewById(R.id.turnMeterToggleButton);
        meter.performClick();
        TestSupport.waitUntil("the meter to be on", () -> IdentityManager.isDriverRegistered(dashboard));
        AlarmManager alarms = (AlarmManager) dashboard.getSystemService(Context.ALARM_SERVICE);
        Intent alarm = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(UpdateDriverLocationReceiver.class.getName(), alarm.getComponent().getClassName());

        // The driver leaves the app and comes back to it: the riders list loads again.
        app.pause().stop().restart().resume();
        View row = TestSupport.scrollToRow((RecyclerView) dashboard.findViewById(R.id.giveRideRecyclerView), "Kiran Menon");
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
            assertEquals(booking.driverId, booking.initiatorId);
        }
        OfferedRideActivity waiting = TestSupport.launch(offered);
        TestSupport.waitUntil("the offer", () -> TestSupport.texts(waiting.getWindow().getDecorView())
                .contains("Waiting for Kiran Menon to respond"));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.offered_ride_cancel).getVisibility());
    }
}
