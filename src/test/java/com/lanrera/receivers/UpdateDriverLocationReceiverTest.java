/*
 * Drives the driver-location alarm end to end against the in-process backend. A driver signs up,
 * saves favourites and a vehicle, and turns the meter on at the start point, and the test stores
 * that same point on the device as the last one sent. The device is then moved twice and the
 * receiver broadcast each time. After the short move the backend's copy of the driver's latitude
 * must stay put, and after the long one it must follow. The backend's user record is read under
 * the store's monitor each time.
 */
package com.lanrera.receivers;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;

import com.lanrera.TestSupport;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.IdentityManager;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import backend.Store;

/** The driver-location alarm sends a driver's new position only once he moved more than 100 m. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDriverLocationReceiverTest {

    @Test
    public void driverWhoMovedLessThanTheThresholdSendsNothing() {
        Backend backend = TestSupport.device(12.9755, 77.6067);
        Context app = RuntimeEnvironment.getApplication();
        UserAuthenticationDTO driver = TestSupport.signUp("+91", "9000000308", "Arun Pillai");
        TestSupport.favourites("MG Road Metro Station", "Koramangala Sony Signal");
        TestSupport.vehicle();
        // Turning the meter on at the start point gives the backend the latitude 12.9755, which
        // the first assertion expects to survive the short move.
        TestSupport.<ResponseStatusCodes>call(cb -> YTTAppApplication.getInstance().getRestService()
                .turnMeterOn(new CoordinateDTO(12.9755, 77.6067, System.currentTimeMillis()), cb));
        // What the dashboard keeps once the meter is on.
        IdentityManager.setDriverRegistered(true, app);
        // The last-sent position equals the meter-on point, so both moves below are measured from
        // 12.9755, 77.6067.
        IdentityManager.saveLastUpdatedDriverLat(12.9755, app);
        IdentityManager.saveLastUpdatedDriverLong(77.6067, app);
        Store.User user;
        synchronized (backend.store) {
            // The record is looked up once and kept, and its fields are read later under the same
            // monitor.
            user = backend.store.users.get(driver.getUserInfoDTO().getUserId());
        }

        TestSupport.moveTo(12.9760, 77.6067); // about 56 m north
        app.sendBroadcast(new Intent(app, UpdateDriverLocationReceiver.class));
        // A short move sends nothing, so there is no event to wait for. The condition only turns
        // true once 1.5 s have passed, which gives the broadcast time to be handled.
        long end = System.currentTimeMillis() + 1500;
        TestSupport.waitUntil("the alarm to be handled", () -> System.currentTimeMillis() > end);
        synchronized (backend.store) {
            // A tolerance of 1e-6 degrees means the latitude must be unchanged, not merely close.
            assertEquals(12.9755, user.lat, 1e-6);
        }

        TestSupport.moveTo(12.9800, 77.6067); // about 500 m north
        app.sendBroadcast(new Intent(app, UpdateDriverLocationReceiver.class));
        TestSupport.waitUntil("the new position", () -> {
            synchronized (backend.store) {
                // 1e-4 degrees of latitude is about 11 m, a margin for rounding of the reported
                // fix.
                return Math.abs(user.lat - 12.9800) < 1e-4;
            }
        });
    }
}
