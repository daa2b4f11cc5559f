/*
 * Builds a ride request from pickup and drop point ids and sends it asynchronously through the
 * application's Retrofit REST service, reporting the outcome to a ResponseStatusCodesListener. One
 * shared instance is created lazily. The two request methods differ only in pickup time:
 * getRideLater uses a caller-given time with type LATER, and getRide uses the current clock with
 * type NOW. Retrofit's success callback forwards the parsed ResponseStatusCodes, and any
 * RetrofitError turns into a data-free onFailure.
 */
package com.lanrera.models.task;

import android.app.Activity;

import com.velvovex.ytt.common.constants.PickupTimeType;
import com.velvovex.ytt.common.dto.GetRideDTO;
import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.listener.ResponseStatusCodesListener;
import com.lanrera.utils.MapperException;
import com.lanrera.utils.YTTDebug;
import com.lanrera.utils.YTTMapper;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetRideTask {

    public static GetRideTask getRideTask;

    /**
     * Being synchronized makes the null check and the creation a single step, so concurrent first
     * callers all get one shared instance.
     */
    public static synchronized GetRideTask getInstance() {
        if (getRideTask == null) {
            getRideTask = new GetRideTask();
        }
        return getRideTask;
    }

    /**
     * The given time is stored unchanged as the pickup time; the method returns at once and the
     * listener is called later from Retrofit's callback.
     */
    public void getRideLater(Long laterTimeInMillSec, Activity activity, Long pickupPoint, Long dropPoint, final ResponseStatusCodesListener responseListener) {
        GetRideDTO getRideDTO = new GetRideDTO();
        getRideDTO.setPickupPoint(pickupPoint);
        getRideDTO.setDropPoint(dropPoint);
        getRideDTO.setPickupTime(laterTimeInMillSec);
        getRideDTO.setPickupTimeType(PickupTimeType.LATER);
        try {
            // A MapperException raised here is only printed and does not stop the request sent
            // below.
            YTTMapper.getInstance().convertToString(getRideDTO);
        } catch (MapperException e) {
            e.printStackTrace();
        }
        YTTAppApplication.getInstance().getRestService().getRide(getRideDTO,
                new Callback<ResponseStatusCodes>() {
                    @Override
                    public void success(ResponseStatusCodes responseStatusCodes, Response response) {
                        YTTDebug.isDebugAble("### ResponseStatusCodes " + responseStatusCodes);
                        // Status codes are forwarded exactly as received, with no check here, so
                        // the listener decides whether the server accepted the ride.
                        responseListener.onSuccess(responseStatusCodes);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Network, HTTP and conversion errors all end up here, and the error
                        // details are not passed on to the listener.
                        responseListener.onFailure();
                    }
                });
    }


    public void getRide(Activity activity, Long pickupPoint, Long dropPoint, final ResponseStatusCodesListener responseListener) {
        GetRideDTO getRideDTO = new GetRideDTO();
        getRideDTO.setPickupPoint(pickupPoint);
        getRideDTO.setDropPoint(dropPoint);
        // Pickup time is the device clock at the moment of the call, in epoch milliseconds.
        getRideDTO.setPickupTime(System.currentTimeMillis());
        getRideDTO.setPickupTimeType(PickupTimeType.NOW);

        try {
            YTTMapper.getInstance().convertToString(getRideDTO);
        } catch (MapperException e) {
            e.printStackTrace();
        }
        YTTAppApplication.getInstance().getRestService().getRide(getRideDTO,
                new Callback<ResponseStatusCodes>() {
                    @Override
                    public void success(ResponseStatusCodes responseStatusCodes, Response response) {
                        YTTDebug.isDebugAble("### ResponseStatusCodes " + responseStatusCodes);
                        responseListener.onSuccess(responseStatusCodes);

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        responseListener.onFailure();
                    }
                });
    }
}
