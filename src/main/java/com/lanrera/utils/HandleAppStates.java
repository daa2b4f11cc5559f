/*
 * Turns a user's status into an app-state event on the shared event bus: OTP_NOT_VERIFIED posts
 * the first registration step, ACTIVE posts a RideAcceptedEvent, and other statuses post nothing.
 * Both overloads are static synchronized, so calls to them run one at a time.
 */
package com.lanrera.utils;

import android.content.Context;

import com.velvovex.pair.dtos.PairServiceResponse;
import com.velvovex.ytt.common.constants.UserStatus;
import com.velvovex.ytt.common.dto.UserInfoDTO;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;

public final class HandleAppStates {

	public synchronized static void handleAppStates(UserInfoDTO userResponseDto, Context context){
		// getUserStatus() must not return null, because equals is called on its result.
		if (userResponseDto.getUserStatus().equals(UserStatus.OTP_NOT_VERIFIED)) { // show otp screen
			BusProvider.getInstance().post(AppStateEvents.REGISTRATION.STEP1_OTP);
		} else if(userResponseDto.getUserStatus().equals(UserStatus.ACTIVE)){
			BusProvider.getInstance().post(new AppStateEvents.RideAcceptedEvent());
		} else if(userResponseDto.getUserStatus().equals(UserStatus.BLOCKED)){
		}
	}
	
	public synchronized static void handleAppStates(PairServiceResponse userResponseDto, Context context){
	}
	
	private static void handleRideStates(){
	}
}
