/*
 * A GCM listener service that injects its RestService through the application's Dagger component
 * in onCreate, then routes each pushed message. The payload is parsed as a YTTRideAction first.
 * Only when that gives null, or a null ride action, is it parsed as a NotificationResponse. Ride
 * pushes post under id 2 and plain messages under id 3, so each kind replaces only its own earlier
 * notification. rideActionMessage and showNotification are public static and hold no service
 * state.
 */
package com.lanrera.services.networkservice.gcmservice;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.lanrera.YTTAppApplication;
import com.lanrera.chat.YTTRideAction;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.notification.NotificationResponse;
import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.utils.HandleRideActions;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.VeeObjectMapper;
import com.lanrera.views.activities.SplashScreen;
import com.cyrivex.R;

import javax.inject.Inject;

/**
 * Receives pushed messages. The JSON under the "message" key is either a ride action, handed to
 * HandleRideActions as the chat receiver does, or a NotificationResponse, shown as a notification.
 * When a ride action finds the app in the background, HandleRideActions returns the screen to
 * open, and it is offered as a notification.
 */
public class CoupleAppGcmListenerService extends GcmListenerService {

    public static final int RIDE_NOTIFICATION_ID = 2;
    private static final int MESSAGE_NOTIFICATION_ID = 3;

    @Inject
    RestService mRestService;

    @Override
    public void onCreate() {
        super.onCreate();
        // This must run before any message is handled, or mRestService stays null. component(this)
        // casts the application context to YTTAppApplication.
        YTTAppApplication.component(this).inject(this);
    }

    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString("message");
        // A push without a "message" string, or with only whitespace, is dropped.
        if (StringUtils.isBlank(message)) {
            return;
        }
        YTTRideAction yttRideAction = VeeObjectMapper.parseJson(message, YTTRideAction.class);
        if (yttRideAction != null && yttRideAction.getRideAction() != null) {
            Intent screenIntent = handleRideAction(yttRideAction);
            // The notification text comes from rideActionMessage, not from the payload.
            if (screenIntent != null) {
                showNotification(this, RIDE_NOTIFICATION_ID, getString(R.string.app_notification_title),
                        getString(rideActionMessage(yttRideAction.getRideAction())), screenIntent);
            }
        } else {
            NotificationResponse notificationResponse = VeeObjectMapper.parseJson(message, NotificationResponse.class);
            // A message without text shows nothing. A missing header falls back to the app's
            // notification title.
            if (notificationResponse != null && StringUtils.isNotBlank(notificationResponse.getMessage())) {
                String title = StringUtils.isNotBlank(notificationResponse.getHeader())
                        ? notificationResponse.getHeader() : getString(R.string.app_notification_title);
                // Tapping opens SplashScreen, whatever the message is about.
                showNotification(this, MESSAGE_NOTIFICATION_ID, title, notificationResponse.getMessage(),
                        new Intent(this, SplashScreen.class));
            }
        }
    }

    /**
     * Same dispatch as the chat receiver's. Returns the screen to open when the app is in the
     * background, or null when the handler already opened or updated it.
     */
    private Intent handleRideAction(YTTRideAction yttRideAction) {
        Context context = getApplicationContext();
        switch (yttRideAction.getRideAction()) {
            case START_RIDE:
                // START_RIDE is given a Handler on the main looper, so work it posts runs on the
                // main thread even though onMessageReceived runs on a background thread.
                return HandleRideActions.getInstance().handleRideStartAction(yttRideAction, context,
                        new Handler(Looper.getMainLooper()));
            case OFFER_RIDE:
                return HandleRideActions.getInstance().handleOfferRideAction(yttRideAction, context);
            case CONFIRM_RIDE:
                return HandleRideActions.getInstance().handleRideConfirmAction(context, yttRideAction);
            case WITHDRAW_RIDE:
            // Withdraw and reject share one handler, and neither ever raises a notification from
            // here.
            case REJECT_RIDE:
                HandleRideActions.getInstance().handleWithdrawRideAction(yttRideAction, context);
                return null;
            case CANCEL_RIDE:
                HandleRideActions.getInstance().handleCancelRideAction(yttRideAction, context);
                return null;
            case END_RIDE:
                // handleRideEndAction takes no ride action, so the id from the push is saved to
                // IdentityManager first. When the push has no ride id, the stored one is left
                // unchanged.
                if (yttRideAction.getRideId() != null) {
                    IdentityManager.setRideId(yttRideAction.getRideId(), context);
                }
                return HandleRideActions.getInstance().handleRideEndAction(context);
            // Any other action is ignored, and nothing is shown.
            default:
                return null;
        }
    }

    public static int rideActionMessage(YTTRideAction.CyrivexConnectionType rideAction) {
        switch (rideAction) {
            case START_RIDE:
                return R.string.push_ride_started;
            case OFFER_RIDE:
                return R.string.push_ride_offered;
            case CONFIRM_RIDE:
                return R.string.push_ride_confirmed;
            case END_RIDE:
                return R.string.push_ride_ended;
            default:
                // Every other action maps to the generic text, including actions that never
                // produce a notification in onMessageReceived.
                return R.string.push_ride_updated;
        }
    }

    /** Also shows the chat receiver's ride actions. */
    public static void showNotification(Context context, int notificationId, String title, String message, Intent intent) {
        // Using the current time as the request code gives each notification its own
        // PendingIntent, so FLAG_UPDATE_CURRENT does not rewrite the intent of one still showing.
        // The cast keeps only the low 32 bits of the millisecond time.
        PendingIntent contentIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(contentIntent);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with the same id replaces the earlier notification of that id instead of adding
        // another.
        notificationManager.notify(notificationId, builder.build());
    }
}
