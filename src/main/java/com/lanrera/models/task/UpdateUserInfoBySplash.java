/*
 * Fetches splash data for a signed-in user by first getting the current location through
 * TurnMeterTask and sending it with the request. The reply decides the driver-registered flag and
 * may cancel the driver location alarm. It is then cached through UserCacheManager and kept for
 * getmSplashDTO.
 */
package com.lanrera.models.task;

import android.content.Context;

import com.velvovex.ytt.common.dto.CoordinateDTO;
import com.velvovex.ytt.common.dto.SplashDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.models.IdentityManager;
import com.lanrera.models.listener.CoordinateDataListener;
import com.lanrera.models.listener.ResponseListener;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpdateUserInfoBySplash {

    /**
     * The last successful splash reply, which stays null until one arrives.
     */
    private SplashDTO mSplashDTO;

    public static UpdateUserInfoBySplash updateUserInfoBySplash;

    public static synchronized UpdateUserInfoBySplash getInstance() {
        if (updateUserInfoBySplash == null) {
            updateUserInfoBySplash = new UpdateUserInfoBySplash();
        }
        return updateUserInfoBySplash;
    }

    public SplashDTO getmSplashDTO() {
        return mSplashDTO;
    }

    public void splashCall(final Context activity, final ResponseListener responseListener) {


        // A user id of zero or less is treated as not signed in and fails at once, without a
        // location lookup.
        if (IdentityManager.getUserId(activity) > 0) {
            // If location permission is missing, this lookup asks for it and never calls the
            // listener below, so responseListener gets neither result.
            TurnMeterTask.getInstance().getCoordinate(activity, new CoordinateDataListener() {
                @Override
                public void getCoordinate(double lat, double lon) {

                    CoordinateDTO coordinateDTO = new CoordinateDTO();
                    coordinateDTO.setLat(lat);
                    coordinateDTO.setLon(lon);
                    coordinateDTO.setCaptureTime(System.currentTimeMillis());

                    ((YTTAppApplication) activity.getApplicationContext()).getRestService().getSplashData(coordinateDTO, new Callback<SplashDTO>() {
                        @Override
                        public void success(SplashDTO splashDTO, Response response) {

                            mSplashDTO = splashDTO;

                            // Reset to false first so that any reply without a DRIVER commuter
                            // type leaves the flag false.
                            IdentityManager.setDriverRegistered(false, activity);

                            if (splashDTO.getUserInfoDTO() != null && splashDTO.getUserInfoDTO().getCommuterType() != null) {
                                // A commuter type other than RIDER or DRIVER matches no case, so
                                // it keeps the flag false without cancelling the alarm.
                                switch (splashDTO.getUserInfoDTO().getCommuterType()) {
                                    case RIDER:
                                        UpdateDriverLocationTask.getUpdateDriverLocationTask().endService();
                                        IdentityManager.setDriverRegistered(false, activity);
                                        break;
                                    case DRIVER:
                                        IdentityManager.setDriverRegistered(true, activity);
                                        break;
                                }

                            } else {
                                // With no user info or no commuter type, the alarm is cancelled
                                // just as for a rider.
                                UpdateDriverLocationTask.getUpdateDriverLocationTask().endService();
                            }

                            if (splashDTO.getUserInfoDTO() != null)
                                UserCacheManager.getInstance().cacheUserInfoDTO(splashDTO.getUserInfoDTO(), activity);
                            // Fare and pick-drop data are passed on without a null check, unlike
                            // user info above.
                            UserCacheManager.getInstance().cacheCityVehicleFareDTO(splashDTO.getCityVehicleFareDTO(), activity);
                            UserCacheManager.getInstance().cacheSetPickDropPointsDTO(splashDTO.getPickDropPointsDTO(), activity);

                            responseListener.onSuccess();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            System.out.println(error);
                            responseListener.onFailure();
                        }
                    });
                }
            });

        } else {
            responseListener.onFailure();
        }
    }
}
