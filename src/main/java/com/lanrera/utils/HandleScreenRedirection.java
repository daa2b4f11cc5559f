/*
 * Sends the current activity on to the next screen, based on a ride booking or user info, and
 * usually finishes it. A booking takes priority: WAITING opens OfferedRideActivity, CONFIRMED
 * opens HomeActivity, and STARTED saves the ride id and then opens a screen chosen by the
 * partner's chat user name. Without a booking, the user info is cached and its status stored
 * before a screen is chosen. With neither, the walkthrough screen is launched.
 */
package com.lanrera.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velvovex.ytt.common.constants.UserStatus;
import com.velvovex.ytt.common.dto.RideBookingLiteDTO;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.views.activities.DashboardActivity;
import com.lanrera.views.activities.HomeActivity;
import com.lanrera.views.activities.MyMilesMeterActivity;
import com.lanrera.views.activities.OfferedRideActivity;
import com.lanrera.views.activities.RegistrationActivity;
import com.lanrera.views.activities.YTTWalkThroughActivity;

public class HandleScreenRedirection {
    private static HandleScreenRedirection mInstance;

    /**
     * Returns one shared instance, created on the first call.
     */
    public static HandleScreenRedirection getInstance() {
        if (mInstance == null) {
            mInstance = new HandleScreenRedirection();
        }

        return mInstance;
    }

    public void handleRedirection(Activity activity, RideBookingLiteDTO mBookingDto, UserInfoDTO mUserInfo) {
        if (mBookingDto != null) {
            // A null status throws from the enum switch. Statuses other than these three do
            // nothing and leave the activity open.
            switch (mBookingDto.getRideBookingStatus()) {
                case WAITING:
                    Intent offeredRideIntent = new Intent(activity, OfferedRideActivity.class);
                    // Only the WAITING intent adds SINGLE_TOP and NEW_TASK; the other cases use
                    // the default launch flags.
                    offeredRideIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    offeredRideIntent.putExtra("booking_obj", mBookingDto);
                    activity.startActivity(offeredRideIntent);
                    activity.finish();
                    break;
                case CONFIRMED:
                    offeredRideIntent = new Intent(activity, HomeActivity.class);
                    offeredRideIntent.putExtra("booking_obj", mBookingDto);
                    activity.startActivity(offeredRideIntent);
                    activity.finish();
                    break;
                case STARTED:
                    IdentityManager.setRideId(mBookingDto.getRideId(), activity);
                    // getPartnerChatUserName() must not be null, because equals is called on it.
                    // Only an exact match with this fixed name opens MyMilesMeterActivity, which
                    // gets no booking extra.
                    if (mBookingDto.getPartnerChatUserName().equals("7777777777_ytt")) {
                        offeredRideIntent = new Intent(activity, MyMilesMeterActivity.class);
                    } else {
                        offeredRideIntent = new Intent(activity, HomeActivity.class);
                        offeredRideIntent.putExtra("booking_obj", mBookingDto);
                    }
                    activity.startActivity(offeredRideIntent);
                    activity.finish();
                    break;
                default:
                    break;
            }
        } else if (mUserInfo != null) {
            UserCacheManager.getInstance().cacheUserInfoDTO(mUserInfo, activity);
            UserStatus userStatus = mUserInfo.getUserStatus();
            IdentityManager.setUserStatus(userStatus.toString(), activity);
            if (userStatus.equals(UserStatus.ACTIVE)) {
                final Intent intent = new Intent(activity, DashboardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("commuter_type", mUserInfo.getCommuterType());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            } else if (userStatus.equals(UserStatus.OTP_NOT_VERIFIED) || userStatus.equals(UserStatus.PROFILE_INCOMPLETE)) {
                Utils.launchActivity(activity, RegistrationActivity.class);
            }
            // The activity finishes for every user status, including statuses that open no screen,
            // such as BLOCKED.
            activity.finish();
        } else {
            // Unlike the other branches, this one does not call finish() directly.
            Utils.launchActivity(activity, YTTWalkThroughActivity.class);
        }
    }
}
