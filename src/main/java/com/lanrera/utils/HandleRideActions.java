/*
 * Turns incoming ride actions and splash data into local ride state and screen changes. Handlers
 * store ride and pairing values through IdentityManager and may start or stop
 * LocationTracingService. Each handler then either starts an activity itself or returns an Intent
 * for the caller to launch, where null means there is nothing for the caller to launch. The path
 * taken depends on static foreground checks on BaseActivity, HomeActivity, OfferedRideActivity and
 * RideOverActivity. Cancel and withdraw first refresh user data through UpdateUserInfoBySplash and
 * may then route through handleSplashAction.
 */
package com.lanrera.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.velvovex.ytt.common.constants.UserStatus;
import com.velvovex.ytt.common.dto.SplashDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.chat.YTTRideAction;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.manager.DatabaseManager;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.chat.ChatHistoryDataSource;
import com.lanrera.models.listener.ResponseListener;
import com.lanrera.models.task.UpdateUserInfoBySplash;
import com.lanrera.services.networkservice.LocationTracingService;
import com.lanrera.views.activities.BaseActivity;
import com.lanrera.views.activities.DashboardActivity;
import com.lanrera.views.activities.HomeActivity;
import com.lanrera.views.activities.OfferedRideActivity;
import com.lanrera.views.activities.RegistrationActivity;
import com.lanrera.views.activities.RideOverActivity;

/**
 * RideActionHandler encapsulates all functions for handling various types of ride Actions.
 * Each time a Ride Action is received during communication with Ride-Service, corresponding call
 * to its handler method happens here.
 */
public class HandleRideActions {
    /**
     * The single shared handler; the private constructor keeps other code from creating more of
     * them.
     */
    private static HandleRideActions mInstance;

    public static HandleRideActions getInstance() {
        if (mInstance == null) {
            mInstance = new HandleRideActions();
        }

        return mInstance;
    }


    /**
     * Default Constructor
     */
    private HandleRideActions() {
    }

    /**
     * When Ride-start action is received, call to this function happens.
     *
     * Methods Job :
     *  - To start location tracing service
     *  - Start Home Activity when the app is in foreground
     *  - Post the ride-started state when Home Activity is in foreground
     *
     * @param yttRideAction ride action carrying the ride fare and ride id
     * @param context application context
     * @return intent for Home Activity, or null when Home Activity is in foreground
     */
    public Intent handleRideStartAction(YTTRideAction yttRideAction, Context context, Handler function) {
        Intent locationIntent = new Intent(context, LocationTracingService.class);
        locationIntent.putExtra("start_service_key", "start_service_for_ride");
        locationIntent.putExtra("show_end_ride", true);
        // Stopping first means a tracing service that is already running is torn down and started
        // again with these extras, rather than only receiving another start command.
        context.stopService(locationIntent);
        context.startService(locationIntent);

        Intent dashboardIntent = new Intent(context, HomeActivity.class);
        IdentityManager.setRideStarted(true, context);

        dashboardIntent.putExtra("ride_dto", yttRideAction.getRideFareDTO());
        dashboardIntent.putExtra("is_driver", false);
        dashboardIntent.putExtra("start_ride_action_extra", true);
        // NEW_TASK lets the activity start from a service or application context, which Android
        // requires.
        dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (BaseActivity.isInForeground()) {
            dashboardIntent.putExtra("ride_dto", yttRideAction.getRideFareDTO());
            dashboardIntent.putExtra("is_driver", false);
            dashboardIntent.putExtra("start_ride_action_extra", true);
            // addFlags adds to the flags set above, so both the started intent and the intent
            // returned later carry SINGLE_TOP together with NEW_TASK.
            dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dashboardIntent);
        }

        // The stored ride id changes only when the action carries one; a null id keeps the id
        // saved earlier.
        if (yttRideAction.getRideId() != null) {
            IdentityManager.setRideId(yttRideAction.getRideId(), context);
        }

        // The return value depends only on this check. For example, when BaseActivity is in the
        // foreground and HomeActivity is not, the intent is started above and is also returned.
        if (HomeActivity.isInForeground()) {
            // The Handler runs the bus post later, on its own Looper thread, not inside this call.
            function.post(new Runnable() {
                @Override
                public void run() {
                    BusProvider.getInstance().post(AppStateEvents.RIDE_STATE.STARTED);
                }
            });
            dashboardIntent = null;
        }

        return dashboardIntent;
    }

    /**
     * Saves the ride id when the action has one. When BaseActivity.isInForeground() is true, it
     * starts OfferedRideActivity with the ride action as an extra. It returns an
     * OfferedRideActivity intent for the caller unless OfferedRideActivity.isInForeground() is
     * true.
     */
    public Intent handleOfferRideAction(YTTRideAction yttRideAction, Context context){
        Intent localDashboardIntent = new Intent(context,HomeActivity.class);

        Intent offeredRideIntent = new Intent(context, OfferedRideActivity.class);
        offeredRideIntent.putExtra("ride_action", yttRideAction);
        offeredRideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // As in handleRideStartAction, a null ride id leaves the stored id unchanged.
        if(yttRideAction.getRideId() != null) {
            IdentityManager.setRideId(yttRideAction.getRideId(), context);
        }

        if(BaseActivity.isInForeground() ) {
            localDashboardIntent = new Intent(context, OfferedRideActivity.class);
            localDashboardIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            localDashboardIntent.putExtra("ride_action", yttRideAction);

            context.startActivity(localDashboardIntent);
        }

        // This check does not consider whether the screen was already started above.
        if(OfferedRideActivity.isInForeground()){
            offeredRideIntent = null;
        }

        return offeredRideIntent;
    }

    /**
     * Method is responsible to handle cancel ride action.
     * It takes following actions:
     *      - Updates local state of Ride
     * @param yttRideAction RideAction data-transfer object
     * @param context application context
     */
    public void handleCancelRideAction(YTTRideAction yttRideAction, final Context context) {
        // The flag is cleared before the network call, so it is false even when splashCall fails.
        IdentityManager.setRideStarted(false, context);
        // All pair, call and chat cleanup runs only in onSuccess. onFailure is empty, so a failed
        // refresh leaves that data in place.
        UpdateUserInfoBySplash.getInstance().splashCall(context, new ResponseListener() {
            @Override
            public void onSuccess() {
                // Navigation from the refreshed splash data happens only while
                // OfferedRideActivity.isInForeground() is true; the cleanup below runs either way.
                if (OfferedRideActivity.isInForeground()) {
                    handleSplashAction(context, UpdateUserInfoBySplash.getInstance().getmSplashDTO());
                }
                // Pair ids and names become empty strings and both call ids become zero, the same
                // reset that handleRideEndAction performs.
                IdentityManager.setPairUserId("", context);
                IdentityManager.setPairName("", context);
                IdentityManager.setPairId("", context);
                IdentityManager.setPairUserId("", context);
                IdentityManager.setVideoCallId(new Long(0), context);
                IdentityManager.setPartnerVideoCallId(new Long(0), context);
                IdentityManager.setRideStarted(false, context);

                // Opens the database through the application context rather than the passed
                // context, then deletes every stored chat message.
                ChatHistoryDataSource.deleteAllChatMessageFromDB(DatabaseManager.getInstance(YTTAppApplication.getmApplicationContext()).openDatabase());
            }

            @Override
            public void onFailure() {

            }
        });

    }


    /**
     * Unlike a cancel, a withdraw keeps pair, call and chat data. After a successful refresh it
     * always routes through handleSplashAction; after a failure nothing more happens.
     */
    public void handleWithdrawRideAction(YTTRideAction yttRideAction, final Context context) {
        IdentityManager.setRideStarted(false, context);
        UpdateUserInfoBySplash.getInstance().splashCall(context, new ResponseListener() {
            @Override
            public void onSuccess() {
                handleSplashAction(context, UpdateUserInfoBySplash.getInstance().getmSplashDTO());
            }

            @Override
            public void onFailure() {

            }
        });

    }

    /**
     * When Ride-end action is received, call to this function happens.
     *
     * Method's job :
     *      - Clear pairing and video call data of the ride and delete local chat messages
     *      - Stop location tracing service
     *      - Start end-of-ride screen if Home Activity is in foreground
     *      - Otherwise return an intent to the end-of-ride screen
     *
     * @param context Context of application or service
     */
    public Intent handleRideEndAction(Context context) {
        // This reset and the service stop run before the screen check, so they happen whichever
        // way the method returns.
        IdentityManager.setPairUserId("", context);
        IdentityManager.setPairName("", context);
        IdentityManager.setPairId("", context);
        IdentityManager.setPairUserId("", context);
        IdentityManager.setVideoCallId(new Long(0), context);
        IdentityManager.setPartnerVideoCallId(new Long(0), context);
        IdentityManager.setRideStarted(false, context);
        ChatHistoryDataSource.deleteAllChatMessageFromDB(DatabaseManager
                .getInstance(YTTAppApplication.getmApplicationContext()).openDatabase());
        Intent locationIntent = new Intent(context, LocationTracingService.class);
        context.stopService(locationIntent);

        Intent intent;
        // This check uses ismIsInForegroundMode() rather than isInForeground(). For example: if
        // HomeActivity is not in foreground mode, an intent is returned; if it is in foreground
        // mode and RideOverActivity is in the foreground, an intent is also returned; only when
        // HomeActivity is in foreground mode and RideOverActivity is not is the screen started
        // here and null returned.
        if(!HomeActivity.ismIsInForegroundMode() || RideOverActivity.isInForeground()) {
            intent = new Intent(context, RideOverActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else{
            intent = new Intent(context, RideOverActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            intent = null;
        }

        return intent;
    }

    /**
     * Returns a HomeActivity intent for the caller. The exception is when
     * BaseActivity.isInForeground() is true and HomeActivity.isInForeground() is false: then
     * HomeActivity is started here with the ride action and null is returned.
     */
    public Intent handleRideConfirmAction(Context context, YTTRideAction incomingMessageForSendRide){
        Intent intent = new Intent(context,HomeActivity.class);
        // This fallback intent carries neither the ride action nor NEW_TASK; how to launch it is
        // left to the caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        if(BaseActivity.isInForeground() && !HomeActivity.isInForeground()) {
            intent = new Intent(context, HomeActivity.class);
            // NEW_TASK together with CLEAR_TASK empties the task and makes HomeActivity its root.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("ride_action", incomingMessageForSendRide);

            context.startActivity(intent);
            intent = null;
        }
        return intent;
    }

    /**
     * Picks the next screen from splash data and prefers a ride booking over user info. WAITING
     * opens OfferedRideActivity, while CONFIRMED and STARTED open HomeActivity; both carry the
     * booking and open only when BaseActivity.isInForeground() is true. Without a booking, the
     * user info is cached and its status drives the choice. mSplashDto must not be null.
     */
    public void handleSplashAction(Context context, SplashDTO mSplashDto){
        if(mSplashDto.getRideBookingLiteDTO() != null) {
            // Switching on a null status throws NullPointerException, so the booking must carry a
            // status. Statuses other than the three cases open nothing.
            switch (mSplashDto.getRideBookingLiteDTO().getRideBookingStatus()) {
                case WAITING:
                    if (BaseActivity.isInForeground()) {
                        Intent offeredRideIntent = new Intent(context, OfferedRideActivity.class);
                        offeredRideIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        offeredRideIntent.putExtra("booking_obj", mSplashDto.getRideBookingLiteDTO());
                        offeredRideIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(offeredRideIntent);
                    }
                    break;
                case CONFIRMED:
                case STARTED:
                    if (BaseActivity.isInForeground()) {
                        Intent offeredRideIntent = new Intent(context, HomeActivity.class);
                        offeredRideIntent.putExtra("booking_obj", mSplashDto.getRideBookingLiteDTO());
                        offeredRideIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(offeredRideIntent);
                    }
                    break;
                default:
                    break;
            }
        } else if(mSplashDto.getUserInfoDTO() != null){
            // Unlike the booking cases, the user-info screens open without any foreground check.
            UserCacheManager.getInstance().cacheUserInfoDTO(mSplashDto.getUserInfoDTO(),context);
            UserStatus userStatus = mSplashDto.getUserInfoDTO().getUserStatus();

            // The status must not be null; it is stored in its string form.
            IdentityManager.setUserStatus(userStatus.toString(),context);
            // For example, a BLOCKED status is cached and stored but opens no screen.
            if (userStatus.equals(UserStatus.ACTIVE)) {
                final Intent intent = new Intent(context, DashboardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("commuter_type",mSplashDto.getUserInfoDTO().getCommuterType());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
            else if (userStatus.equals(UserStatus.OTP_NOT_VERIFIED) || userStatus.equals(UserStatus.PROFILE_INCOMPLETE)) {
                Utils.launchActivity(context, RegistrationActivity.class);
            }
        }
    }
}
