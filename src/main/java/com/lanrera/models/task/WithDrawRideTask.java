/*
 * Asks the REST service to withdraw the initiator's ride and reports the result through a toast
 * and a status listener.
 */
package com.lanrera.models.task;

import android.app.Activity;
import android.widget.Toast;

import com.velvovex.ytt.common.dto.ResponseStatusCodes;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.listener.ResponseStatusCodesListener;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WithDrawRideTask {

    public static WithDrawRideTask withDrawRideTask;


    /**
     * Lazily creates one shared instance. It is synchronized so that concurrent first calls get
     * the same object.
     */
    public static synchronized WithDrawRideTask getInstance() {
        if (withDrawRideTask == null) {
            withDrawRideTask = new WithDrawRideTask();
        }
        return withDrawRideTask;
    }

    /**
     * Success is reported by a toast on the given activity and handed on to the listener, as is a
     * failure. The response may arrive after that activity has closed.
     */
    public void withdrawRide(final Activity activity, final ResponseStatusCodesListener responseStatusCodesListener) {
        ((YTTAppApplication) activity.getApplicationContext()).getRestService().withdrawRideByInitiater(new Callback<ResponseStatusCodes>() {
            @Override
            public void success(ResponseStatusCodes responseStatusCodes, Response response) {
                // RIDE_WITHDRAWAL_SUCCESSFULLY shows a fixed message, and any other code shows
                // that code's own user message. Both cases go to onSuccess.
                Toast.makeText(activity, responseStatusCodes == ResponseStatusCodes.RIDE_WITHDRAWAL_SUCCESSFULLY
                        ? "Rider removed successfully." : responseStatusCodes.getUserMessage(), Toast.LENGTH_LONG).show();
                responseStatusCodesListener.onSuccess(responseStatusCodes);
            }

            @Override
            public void failure(RetrofitError error) {
                // No toast is shown on failure.
                responseStatusCodesListener.onFailure();
            }
        });
    }
}
