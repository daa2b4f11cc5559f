/*
 * Turns a broadcast whose extras hold a JSON payload under "chat_message" into either a stored
 * chat message with a notification or a ride-state action. A payload that parses to a chat message
 * with a message id is saved to local history. When that save succeeds it is announced by a
 * list-update broadcast. It is then shown as a notification: text directly, images and locations
 * through NotificationAysncTask. Any other payload is read as a ride action and passed to
 * HandleRideActions; reject and cancel instead refresh the splash profile, which
 * handleSplashAction turns into a screen launch. The notificationIntent field is instance state
 * written by both paths.
 */
package com.lanrera.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.getvee.com.xmpplib.java.com.getvee.models.MessageStatus;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.velvovex.ytt.common.constants.RideBookingStatus;
import com.velvovex.ytt.common.dto.SplashDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.chat.YTTRideAction;
import com.lanrera.manager.DatabaseManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.chat.ChatHistoryDataSource;
import com.lanrera.models.chat.ChatMessage;
import com.lanrera.models.listener.ResponseListener;
import com.lanrera.models.task.UpdateUserInfoBySplash;
import com.lanrera.services.networkservice.gcmservice.CoupleAppGcmListenerService;
import com.lanrera.utils.HandleRideActions;
import com.lanrera.utils.StringUtils;
import com.lanrera.utils.VeeObjectMapper;
import com.lanrera.views.activities.BaseActivity;
import com.lanrera.views.activities.HomeActivity;
import com.lanrera.views.activities.OfferedRideActivity;
import com.cyrivex.R;

import java.io.Serializable;

public class CoupleChatMessageNotifyReceiver extends BroadcastReceiver {
	/**
	 * Written by onReceive and by handleSplashAction. It holds the last notification target that
	 * either one chose.
	 */
	Intent notificationIntent = null;

	/**
	 * Replaced on every broadcast. It is read by the branches that follow in the same onReceive
	 * call.
	 */
	ChatMessage incomingMessage;

	/**
	 * Wraps the intent so that opening the notification launches its activity.
	 */
	private PendingIntent createPendingIntent(Intent notificationIntent, Context context) {
		// A time-based action makes each intent distinct when PendingIntents are compared. Because
		// of that, FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier notification
		// that used the same request code, 10.
		notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
		PendingIntent pendingIntent =
				PendingIntent.getActivity(context, 10, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		return pendingIntent;
	}

    @Override
    public void onReceive(final Context context, final Intent intent) {

		if (intent != null) {
			NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Bundle bundle = intent.getExtras();
			// Expects the extras to carry a Serializable under "chat_message" whose toString() is
			// the JSON that both parse calls below read.
			Serializable chatMessageObject = bundle.getSerializable("chat_message");
			CharSequence contentTitle = "CyriVex";
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

			/** This logic handle the global chat notification. */
			incomingMessage = VeeObjectMapper.parseJson(chatMessageObject.toString(), ChatMessage.class);
			// A parsed message with a message id is treated as chat. Anything else, including a
			// failed parse, is re-read as a ride action in the else branch.
			if (incomingMessage != null && incomingMessage.getMessageId() != null) {

				// Starts a profile refresh that does not block this path. The notification logic
				// below runs without waiting for it.
				UpdateUserInfoBySplash.getInstance().splashCall(context, new ResponseListener() {
					@Override
					public void onSuccess() {
						if(UpdateUserInfoBySplash.getInstance().getmSplashDTO().getRideBookingLiteDTO() != null &&
								UpdateUserInfoBySplash.getInstance().getmSplashDTO().getRideBookingLiteDTO().getRideBookingStatus() == RideBookingStatus.CONFIRMED){
						}
					}

					@Override
					public void onFailure() {

					}
				});

				String message = incomingMessage.getMessage();
				notificationIntent = new Intent(context, HomeActivity.class);
				PendingIntent contentIntent = createPendingIntent(notificationIntent, context);

				// Route-sharing messages show a fixed sentence instead of their raw body. The type
				// is compared without regard to case.
				if ("location_tracing".equalsIgnoreCase(incomingMessage.getMessageType())) {
					message = " I am sharing my route. You can trace it here!";
				}
				CharSequence tickerText = message;

				Long timeStamp = Long.valueOf(incomingMessage.getTimeInMilli());
				// Null flags default to false, a null type to "text", and a null duration to 0. A
				// blank media URL falls back to the message body. For example, an image message
				// with an empty mediaUrl and body "u.jpg" uses "u.jpg" as the URL.
				boolean isSecret = incomingMessage.getIsSecret() != null ? incomingMessage.getIsSecret() : false;
				boolean isSelfDestroyed = incomingMessage.getSelfDescrutced() != null ? incomingMessage.getSelfDescrutced() : false;
				String messageType = incomingMessage.getMessageType() != null ? incomingMessage.getMessageType()
						: "text";
				String mediaUrl = StringUtils.isNotBlank(incomingMessage.getMediaUrl()) ? incomingMessage.getMediaUrl()
						: incomingMessage.getMessage();
				Integer duration = incomingMessage.getDuration() != null ? incomingMessage.getDuration().intValue() : 0;

				// Saves the message under the current channel id with the seen status. The
				// booleans are stored as 1 or 0, and the time is stored as a string.
				boolean isInseted = ChatHistoryDataSource.createMessageNew("" + IdentityManager.getChannelId(YTTAppApplication
								.getmApplicationContext()),
						incomingMessage.getFromId(), incomingMessage.getToId(), incomingMessage.getMessage(),
						"" + incomingMessage.getTimeInMilli(), incomingMessage.getMessageId(), messageType,
						ChatHistoryDataSource.MESSAGE_SEEN_STATUS, isSecret ? 1 : 0,
						isSelfDestroyed ? 1 : 0, duration, mediaUrl);

				// Only a message that was actually inserted is broadcast to screens listening for
				// list updates.
				if (isInseted) {
					Intent intent1 = new Intent();
					intent1.putExtra("incomingMessage", incomingMessage);
					intent1.setAction("com.coupleapp.getveelistupdate");
					context.sendBroadcast(intent1);
				}
				// The type checks are exact and case-sensitive. Only "image" and "location" go
				// through NotificationAysncTask, and the secret flag changes only the first text.
				// Every other type, including "location_tracing", takes the plain-text branch.
				if (messageType.equals("image")
						&& isSecret) {
					/**
					 * async task to fetch image from server for Secret Image
					 * and show Notification
					 */

					new NotificationAysncTask(context, mediaUrl,
							notificationIntent, builder, IdentityManager
							.getPairName(YTTAppApplication
									.getmApplicationContext()) + " Sent you an " +
							"secret image", contentTitle, IdentityManager
							.getPairName(YTTAppApplication
									.getmApplicationContext()) + " Sent you an " +
							"image", mNotificationManager).execute();
				} else if (messageType.equals("image")
						&& !isSecret) {
					/**
					 * async task to fetch image from server for Normal Image
					 * and show Notification
					 */
					new NotificationAysncTask(context, mediaUrl,
							notificationIntent, builder, IdentityManager
							.getPairName(YTTAppApplication
									.getmApplicationContext()) + " Sent you an " +
							"image", contentTitle, IdentityManager
							.getPairName(YTTAppApplication
									.getmApplicationContext()) + " Sent you an " +
							"image", mNotificationManager).execute();

				} else if (messageType.equals("location")) {
					/**
					 * async task to fetch image from server for Location update
					 * and show notfication
					 */
					new NotificationAysncTask(context, mediaUrl,
					notificationIntent, builder, IdentityManager
					.getPairName(YTTAppApplication
					.getmApplicationContext())+" Sent you an " +
					"location", contentTitle, IdentityManager
					.getPairName(YTTAppApplication
					.getmApplicationContext())+" Sent you an " +
					"image", mNotificationManager).execute();
				} else {
					// Plain-text notification. BigTextStyle lets long messages expand beyond the
					// single content line.
					builder.setAutoCancel(true);
					builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message.toString()));
					builder.setContentText(message);
					builder.setTicker(tickerText);
					builder.setContentTitle(contentTitle);
					builder.setSmallIcon(R.mipmap.ic_launcher);
					// The accent color is only applied on API 21 and later.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						builder.setColor(YTTAppApplication.getmApplicationContext().getResources().getColor(android.R.color.black));
					}
					builder.setContentIntent(contentIntent);
					builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
					int noti_id = 1;
					Notification notification = builder.build();
					// The sender id is the tag and 1 is the id. A new message from the same sender
					// therefore replaces that sender's notification, while different senders get
					// separate ones.
					mNotificationManager.notify(incomingMessage.getFromId(), noti_id, notification);
				}

			} else {
				YTTRideAction incomingRideActionMessage = VeeObjectMapper.parseJson(chatMessageObject.toString(), YTTRideAction.class);
				if (incomingRideActionMessage != null) {
					// A screen the handler returns is one the app in the background can't show: it is notified.
					Intent rideActionIntent = null;
					//handle the ride actions
					if (incomingRideActionMessage.getRideAction() == YTTRideAction.CyrivexConnectionType.START_RIDE) {
						// The main-looper Handler lets the start-ride handler post work to the UI
						// thread from this receiver.
						rideActionIntent = HandleRideActions.getInstance().handleRideStartAction(incomingRideActionMessage, context, new Handler(Looper.getMainLooper
								()));
					} else if (incomingRideActionMessage.getRideAction() == YTTRideAction.CyrivexConnectionType.OFFER_RIDE) {
						rideActionIntent = HandleRideActions.getInstance().handleOfferRideAction(incomingRideActionMessage, context);
					} else if (incomingRideActionMessage.getRideAction() == YTTRideAction.CyrivexConnectionType.WITHDRAW_RIDE) {
						// Withdraw returns no intent, so no notification is shown for it.
						HandleRideActions.getInstance().handleWithdrawRideAction(incomingRideActionMessage, context);
					} else if (incomingRideActionMessage.getRideAction() == YTTRideAction.CyrivexConnectionType.CONFIRM_RIDE) {
						rideActionIntent = HandleRideActions.getInstance().handleRideConfirmAction(context, incomingRideActionMessage);
					} else if (incomingRideActionMessage.getRideAction() == YTTRideAction.CyrivexConnectionType.REJECT_RIDE) {
						// The ride-started flag is cleared before the refresh so that it is
						// already false whatever the refresh returns.
						IdentityManager.setRideStarted(false, context);

						// On success the refreshed splash data decides which screen, if any, to
						// open. A failure does nothing.
						UpdateUserInfoBySplash.getInstance().splashCall(context, new ResponseListener() {
							@Override
							public void onSuccess() {
								handleSplashAction(context, UpdateUserInfoBySplash.getInstance().getmSplashDTO());
							}

							@Override
							public void onFailure() {

							}
						});

					} else if (incomingRideActionMessage.getRideAction() == YTTRideAction.CyrivexConnectionType.CANCEL_RIDE) {

						IdentityManager.setRideStarted(false, context);

						// Cancel runs handleSplashAction first, then clears the pair identity,
						// resets both video call ids to 0 and deletes all stored chat history.
						UpdateUserInfoBySplash.getInstance().splashCall(context, new ResponseListener() {
							@Override
							public void onSuccess() {
								handleSplashAction(context, UpdateUserInfoBySplash.getInstance().getmSplashDTO());
								IdentityManager.setPairUserId("", context);
								IdentityManager.setPairName("", context);
								IdentityManager.setPairId("", context);
								IdentityManager.setPairUserId("", context);
								IdentityManager.setVideoCallId(Long.valueOf(0), context);
								IdentityManager.setPartnerVideoCallId(Long.valueOf(0), context);
								IdentityManager.setRideStarted(false, context);

								// The database comes from the shared DatabaseManager and is used
								// to delete every chat message.
								SQLiteDatabase database = DatabaseManager.getInstance(YTTAppApplication.getmApplicationContext()).openDatabase();
								ChatHistoryDataSource.deleteAllChatMessageFromDB(database);
							}

							@Override
							public void onFailure() {

							}
						});
					} else if (incomingRideActionMessage.getRideAction() == YTTRideAction.CyrivexConnectionType.END_RIDE) {
						// An end action is only handled when it carries a positive ride id. That
						// id is saved before handleRideEndAction is called with only the context.
						if (incomingRideActionMessage.getRideId() > 0) {
							IdentityManager.setRideId(incomingRideActionMessage.getRideId(), context);
							rideActionIntent = HandleRideActions.getInstance().handleRideEndAction(context);
						}
					}
					// Only start, offer, confirm and a handled end can set this intent. Their
					// notification text is looked up from the action's string resource.
					if (rideActionIntent != null) {
						CoupleAppGcmListenerService.showNotification(context, CoupleAppGcmListenerService.RIDE_NOTIFICATION_ID, contentTitle.toString(),
								context.getString(CoupleAppGcmListenerService.rideActionMessage(incomingRideActionMessage.getRideAction())), rideActionIntent);
					}
				}
			}
		}
    }


	/**
	 * Picks a screen from the booking status. A null booking, or any status other than WAITING,
	 * CONFIRMED or STARTED, does nothing.
	 */
	public void handleSplashAction(Context context, SplashDTO splashDTO) {
		if (splashDTO.getRideBookingLiteDTO() != null) {
			switch (splashDTO.getRideBookingLiteDTO().getRideBookingStatus()) {
				case WAITING:
					// The activity is started from a receiver context rather than an activity, so
					// the direct launches below add FLAG_ACTIVITY_NEW_TASK.
					notificationIntent = new Intent(context, OfferedRideActivity.class);

					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent
							.FLAG_ACTIVITY_CLEAR_TASK);
					// In the foreground the offered-ride screen opens at once with the booking
					// passed as "booking_obj". The early return skips the home-screen target
					// below.
					if (BaseActivity.isInForeground()) {
						Intent intent = new Intent(context, OfferedRideActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent
								.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("booking_obj", splashDTO.getRideBookingLiteDTO());
						context.startActivity(intent);
						return;
					}

					// Not in foreground: the pending notification target falls back to the home screen
					notificationIntent = new Intent(context, HomeActivity.class);

					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent
							.FLAG_ACTIVITY_CLEAR_TASK);

					break;

				// CONFIRMED and STARTED take the same steps. The home screen gets the booking when
				// the app is in the foreground, and the field target stays on the home screen
				// either way.
				case CONFIRMED:
					notificationIntent = new Intent(context, HomeActivity.class);

					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent
							.FLAG_ACTIVITY_CLEAR_TASK);
					if (BaseActivity.isInForeground()) {
						Intent intent = new Intent(context, HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("booking_obj", splashDTO.getRideBookingLiteDTO());
						context.startActivity(intent);
					}

					break;

				case STARTED:
					notificationIntent = new Intent(context, HomeActivity.class);

					notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent
							.FLAG_ACTIVITY_CLEAR_TASK);
					if (BaseActivity.isInForeground()) {
						Intent intent = new Intent(context, HomeActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("booking_obj", splashDTO.getRideBookingLiteDTO());
						context.startActivity(intent);
					}

					break;
			}
		}
	}





}
