/*
 * Checks that messages sent to a user while the app's screens are closed and the phone is offline
 * are stored and notified once the chat reconnects. The test opens the splash screen, follows it
 * to the dashboard so the chat logs in, then stops both screens. It drops the rider's connection
 * on the backend, confirms a ride and has the driver write. It then fires the chat check alarm by
 * hand and runs ChatService, which should log in again. The two helpers find the alarm by its
 * action and a notification by its text, and fail with an AssertionError when nothing matches.
 */
package com.lanrera.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.getvee.com.xmpplib.java.com.getvee.models.MessageStatus;
import android.getvee.com.xmpplib.java.com.getvee.xmpp.chat.ChatClientManager;

import com.lanrera.TestSupport;
import com.lanrera.models.chat.ChatMessage;
import com.lanrera.services.networkservice.ChatService;
import com.lanrera.views.activities.DashboardActivity;
import com.lanrera.views.activities.HomeActivity;
import com.lanrera.views.activities.SplashScreen;
import com.velvovex.ytt.common.dto.UserAuthenticationDTO;

import java.util.List;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

/** What the pair sends while the app's screens are closed is stored and notified. */
@RunWith(RobolectricTestRunner.class)
public class CoupleChatMessageNotifyReceiverTest {

    @Before
    public void setUp() {
        TestSupport.device(12.9755, 77.6067);
    }

    @Test
    public void messagesWhileTheScreenIsClosedAreStoredAndNotified() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserAuthenticationDTO driver = TestSupport.signUp("+91", "9000000411", "Arjun Das");
        UserAuthenticationDTO rider = TestSupport.signUp("+91", "9000000412", "Kavya Nair");
        TestSupport.newChatSession();

        // The user opens the app (the chat starts with the dashboard), then closes it.
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        // The dashboard is built from the intent the splash screen started, so it receives the
        // same extras the real flow passes.
        Intent dashboard = TestSupport.nextActivity(splash.get());
        splash.pause().stop();
        ActivityController<DashboardActivity> screen = Robolectric.buildActivity(DashboardActivity.class, dashboard).setup();
        TestSupport.waitUntil("the chat login", ChatClientManager::isConnected);
        // Stopping the dashboard only after login leaves the chat connected with no screen in
        // front.
        screen.pause().stop();

        // The phone loses its connection; meanwhile the driver confirms a ride and writes.
        Backend.get().chat.disconnect(rider.getChatUserName());
        // Waiting until the client sees the drop ensures the driver's message is sent while the
        // rider is offline, so it waits on the server.
        TestSupport.waitUntil("the connection to drop", () -> !ChatClientManager.isConnected());
        // The ride is confirmed before the message, which is the source of the second expected
        // notification.
        TestSupport.confirmedRide(rider, "Kavya Nair", driver, "Arjun Das");
        // The driver's peer is closed when the block ends, before the rider reconnects.
        try (TestSupport.ChatPeer arjun = new TestSupport.ChatPeer(driver)) {
            arjun.send(rider.getChatUserName(), new ChatMessage.Builder().messageId("m-arjun-1").messageType("text")
                    .message("Running five minutes late").fromId(driver.getChatUserName()).toId(rider.getChatUserName())
                    .timeInMilli(String.valueOf(System.currentTimeMillis())).build());
        }

        // The chat check alarm finds no connection, and ChatService logs in again.
        chatCheckAlarm(app).operation.send();
        // handleIntent runs the service's work on the test thread, using the intent that
        // startedService returns for ChatService.
        Robolectric.buildIntentService(ChatService.class, TestSupport.startedService(ChatService.class)).create().handleIntent();

        // What waited comes in: the message is stored as seen, and both are notified.
        TestSupport.waitUntil("the message to be stored", () -> !TestSupport.storedChat().isEmpty());
        ChatMessage stored = TestSupport.storedChat().get(0);
        assertEquals("Running five minutes late", stored.getMessage());
        assertEquals(MessageStatus.MESSAGE_SEEN, stored.getStatus());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The wait requires exactly two notifications, so a missing notification or an extra one
        // keeps it polling.
        TestSupport.waitUntil("the two notifications", () -> shadowOf(notifications).getAllNotifications().size() == 2);
        Notification ride = notification(shadowOf(notifications).getAllNotifications(), "Your ride is confirmed.");
        // The ride notification must open HomeActivity, checked through the component of the
        // intent saved in its contentIntent.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(ride.contentIntent).getSavedIntent().getComponent().getClassName());
        // The return value is unused; the call fails the test if no notification has the message
        // text.
        notification(shadowOf(notifications).getAllNotifications(), "Running five minutes late");
        screen.destroy();
        splash.destroy();
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent carries
     * ChatConnectionCheckReceiver.ACTION; other alarms in the list are skipped.
     */
    private static ShadowAlarmManager.ScheduledAlarm chatCheckAlarm(Context context) {
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (ChatConnectionCheckReceiver.ACTION.equals(intent.getAction())) {
                return alarm;
            }
        }
        throw new AssertionError("no chat check alarm");
    }

    private static Notification notification(List<Notification> all, String text) {
        for (Notification n : all) {
            // String.valueOf turns a missing text into "null" instead of throwing, so a
            // notification without text simply does not match.
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                return n;
            }
        }
        // The failure message gives the number of notifications searched, which helps when the
        // wait above passed but the text differs.
        throw new AssertionError("no notification \"" + text + "\" in " + all.size());
    }
}
