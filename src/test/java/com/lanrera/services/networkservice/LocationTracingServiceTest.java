/*
 * Checks the My Miles location tracing service under Robolectric. A ride is started on the backend
 * through the app's REST service, its id and started flag are saved in IdentityManager, and the
 * tracing service is built with the extra that selects My Miles mode. Fixes are fed by advancing
 * the main looper past the update interval and moving the simulated device, and trail counts the
 * points the backend holds for the ride. One test turns connectivity off and back on to see fixes
 * held and later delivered. The other meters under a German default locale and inspects the
 * foreground notification's action buttons.
 */
package com.lanrera.services.networkservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.lanrera.TestSupport;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.IdentityManager;
import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.MilesStartRideRequestDTO;
import com.velvovex.ytt.common.dto.MilesStartRideResponseDTO;
import com.velvovex.ytt.common.dto.PathPointIdDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Locale;

import backend.Backend;
import backend.Store;

/** My Miles tracing: the fixes the device takes while offline are kept and sent with the next one. */
@RunWith(RobolectricTestRunner.class)
public class LocationTracingServiceTest {

    /**
     * The start point of every ride here. Each fix moves north from it in steps of 0.005 degrees,
     * about 0.556 km.
     */
    private static final double LAT = 12.9716, LON = 77.5946;

    @Test
    public void fixesTakenOfflineReachTheBackendWithTheNextOne() {
        Backend backend = TestSupport.device(LAT, LON);
        Context app = RuntimeEnvironment.getApplication();
        TestSupport.signUp("+91", "9000000603", "Kiran Das");
        long rideId = startRide(app);
        startService(app);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the shadow reports the device offline. The earlier
        // NetworkInfo is kept so it can be restored.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        fix(LAT + 0.005);
        fix(LAT + 0.010);
        // The trail holds a single point while offline and only reaches four after the next online
        // fix, so both offline fixes were held back.
        assertEquals(1, trail(backend, rideId));
        // Distance is still metered offline: 0.556 km is one 0.005-degree step of latitude, at
        // about 111.2 km per degree.
        assertEquals(0.556, IdentityManager.getMyMilesLastDistance(app), 0.0005);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        fix(LAT + 0.015);
        // The next online fix carries the two held ones with it, so the trail grows by three, from
        // one to four.
        TestSupport.waitUntil("the three fixes at the backend", () -> trail(backend, rideId) == 4);
        // Two steps: 2 × 0.556 = 1.112 km.
        assertEquals(1.112, IdentityManager.getMyMilesLastDistance(app), 0.0005);
    }

    /** On a device that writes decimals with a comma, the ride is metered, and its notification's buttons each carry their action. */
    @Test
    public void aDeviceWritingDecimalsWithACommaMetersTheRide() {
        Locale device = Locale.getDefault();
        // Locale.GERMANY writes decimals with a comma. The device's locale is restored in finally
        // so later tests run under it again.
        Locale.setDefault(Locale.GERMANY);
        try {
            TestSupport.device(LAT, LON);
            Context app = RuntimeEnvironment.getApplication();
            TestSupport.signUp("+91", "9000000604", "Asha Rao");
            startRide(app);
            // startService returns the created service, whose shadow keeps the notification it
            // last put in the foreground.
            Notification.Action[] buttons = shadowOf(startService(app)).getLastForegroundNotification().actions;
            assertEquals("end_ride", shadowOf(buttons[0].actionIntent).getSavedIntent().getStringExtra("my_miles_action_key"));
            assertEquals("share_ride", shadowOf(buttons[1].actionIntent).getSavedIntent().getStringExtra("my_miles_action_key"));

            fix(LAT + 0.005);
            fix(LAT + 0.010);
            // The metered distance must equal the 0.556 km asserted under the default locale.
            assertEquals(0.556, IdentityManager.getMyMilesLastDistance(app), 0.0005);
        } finally {
            Locale.setDefault(device);
        }
    }

    /** A My Miles ride, started as the Earn tab starts it. */
    private static long startRide(Context app) {
        // The pickup and drop are referenced by path point id only, taken from the backend's named
        // points.
        MilesStartRideRequestDTO request = new MilesStartRideRequestDTO();
        request.setUserId(IdentityManager.getUserId(app));
        request.setPickupPoint(new PathPointIdDTO());
        request.getPickupPoint().setPathPointId(TestSupport.point("Majestic Bus Stand").getPathPointId());
        request.setDropPoint(new PathPointIdDTO());
        request.getDropPoint().setPathPointId(TestSupport.point("Hebbal Flyover").getPathPointId());
        request.setCoordinateDTO(new CoordinateDTO(LAT, LON, System.currentTimeMillis()));
        // TestSupport.call returns the response handed to the REST callback, here the started
        // ride.
        MilesStartRideResponseDTO started = TestSupport.call(cb -> YTTAppApplication.getInstance().getRestService().startMyMiles(request, cb));
        long rideId = started.getRideBookingLiteDTO().getRideId();
        // The id and started flag are stored on the device as well as on the backend.
        IdentityManager.setRideId(rideId, app);
        IdentityManager.setMyMilesStart(true, app);
        return rideId;
    }

    private static LocationTracingService startService(Context app) {
        // create, then one start command with start id 1, runs onCreate and onStartCommand. The
        // start_service_key extra picks the My Miles mode.
        return Robolectric.buildService(LocationTracingService.class,
                new Intent(app, LocationTracingService.class).putExtra("start_service_key", "start_service_for_mymiles")).create().startCommand(0, 1).get();
    }

    /** A new fix, after the half minute the service asks its updates to be apart. */
    private static void fix(double lat) {
        // Idling 31 s rather than 30 clears the interval with a second to spare. The final idle
        // runs whatever the new location posted to the main thread.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        TestSupport.moveTo(lat, LON);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int trail(Backend backend, long rideId) {
        synchronized (backend.store) {
            Store.Ride ride = backend.store.rides.get(rideId);
            // Only the first trail in the ride's map is counted, and a ride with no trail gives 0.
            return ride.trails.isEmpty() ? 0 : ride.trails.values().iterator().next().size();
        }
    }
}
