/*
 * Runs OTP verification off the main thread: an incoming intent carries the code as the "otp"
 * extra, which is wrapped as a request body and sent through the injected RestService. On success,
 * the response is handed to UserCacheManager and then announced as an OTPVerificationEvent on the
 * shared bus. Failures produce no event.
 */
package com.lanrera.services.networkservice.smsservice;

import android.app.IntentService;
import android.content.Intent;

import com.velvovex.pair.dtos.PairServiceResponse;
import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;
import com.lanrera.manager.cachemanager.UserCacheManager;
import com.lanrera.services.networkservice.restservice.RestService;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedString;

public class HttpService extends IntentService {
    private static String TAG  = HttpService.class.getSimpleName();
    public HttpService() {
        super(HttpService.class.getSimpleName());
        // Injection runs in the constructor, so mRestService is already set before any intent is
        // handled.
        YTTAppApplication.component(YTTAppApplication.getmApplicationContext()).inject(this);
    }

    @Inject RestService mRestService;

    @Override
    protected void onHandleIntent(Intent intent) {
            if (intent != null) {
                String otp = intent.getStringExtra("otp");
                TypedString otpVal = new TypedString(otp);
                this.verifyOtp(otpVal);
            }
    }

    private void verifyOtp(TypedString otp){
        // With no RestService, no request is made and no event is posted.
        if(mRestService != null) {
            mRestService.verifyOTP(otp, new Callback<PairServiceResponse>() {
                @Override
                public void success(PairServiceResponse pairServiceResponse, Response response) {
                    // Caching comes before posting, so the cache call has finished by the time
                    // subscribers receive the event.
                    UserCacheManager.getInstance().cachePairServiceResponse(pairServiceResponse, HttpService.this);
                    BusProvider.getInstance().post(new AppStateEvents.OTPVerificationEvent(pairServiceResponse));
                }

                @Override
                public void failure(RetrofitError error) {

                }
            });
        }
        System.out.print("VERIFY OTP");
    }

}
