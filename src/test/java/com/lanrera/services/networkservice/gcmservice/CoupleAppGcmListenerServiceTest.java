/*
 * Simulates a push arriving for a signed-in user while no screen is open. A START_RIDE action,
 * serialised to JSON, is broadcast as a GCM receive intent, and the listener service is then built
 * and started explicitly. The test waits for the effects of the push on the device: the ride id
 * and started flag in IdentityManager, and a notification whose text says the ride started and
 * whose tap opens the home screen.
 */
package com.lanrera.services.networkservice.gcmservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanrera.TestSupport;
import com.lanrera.chat.YTTRideAction;
import com.lanrera.models.IdentityManager;
import com.lanrera.services.networkservice.LocationTracingService;
import com.lanrera.utils.VeeObjectMapper;
import com.lanrera.views.activities.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A ride action pushed while the app is closed reaches the app's ride action handler. */
@RunWith(RobolectricTestRunner.class)
public class CoupleAppGcmListenerServiceTest {

    @Before
    public void setUp() {
        // Each test gets a fresh simulated device and backend at this position.
        TestSupport.device(12.9716, 77.5946);
    }

    @Test
    public void aPushedRideStartReachesItsHandler() {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.signUp("+91", "9000000451", "Rahul Joshi");
        // The ride id 4242 is the value the wait below looks for in IdentityManager, so a match
        // can only come from this push.
        YTTRideAction start = new YTTRideAction();
        start.setRideAction(YTTRideAction.CyrivexConnectionType.START_RIDE);
        start.setRideId(4242L);
        start.setBookingId(4241L);

        // GCM delivers the push to its receiver, which hands it to the app's listener service.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "gcm-sender").putExtra("message", VeeObjectMapper.convertToJson(start)));
        // Building the service runs its onCreate and one onStartCommand with the intent
        // TestSupport.startedService gives for it.
        Robolectric.buildService(CoupleAppGcmListenerService.class,
                TestSupport.startedService(CoupleAppGcmListenerService.class)).create().startCommand(0, 1);

        // The ride is started on this side: its id kept, its tracing started, and the screen offered.
        TestSupport.waitUntil("the ride to start", () -> IdentityManager.getRideID(app) == 4242L);
        assertTrue(IdentityManager.isRideStarted(app));
        TestSupport.startedService(LocationTracingService.class);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the lambda hand the matching notification out.
        Notification[] shown = new Notification[1];
        TestSupport.waitUntil("the ride's notification", () -> {
            for (Notification n : shadowOf(notifications).getAllNotifications()) {
                // String.valueOf turns a missing text into "null", which never matches. Every
                // posted notification is scanned on each poll.
                if ("Your ride has started.".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    shown[0] = n;
                }
            }
            return shown[0] != null;
        });
        // The saved intent behind the notification's content PendingIntent targets HomeActivity.
        assertEquals(HomeActivity.class.getName(), shadowOf(shown[0].contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
