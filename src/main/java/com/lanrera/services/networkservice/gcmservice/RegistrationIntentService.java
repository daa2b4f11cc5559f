/*
 * Runs on IntentService's worker thread, and each start does the same steps. It fetches a token
 * for the app's sender id, saves it through IdentityManager, then posts it with the device's
 * Android id to the backend through the injected RestService. A failed token fetch stops before
 * anything is stored or sent. A failed send is only logged, and the token stays stored.
 */
package com.lanrera.services.networkservice.gcmservice;

import android.app.IntentService;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.velvovex.ytt.common.constants.DeviceType;
import com.velvovex.ytt.common.dto.DeviceDTO;
import com.velvovex.ytt.common.dto.UpdateUserDeviceDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.IdentityManager;
import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.utils.Logging;
import com.cyrivex.R;

import java.io.IOException;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Gets the GCM token of this install, stores it as the GCM id (registration and login send it
 * from there) and tells the backend, so pushes reach this device.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    @Inject
    RestService mRestService;

    public RegistrationIntentService() {
        // The tag also names the worker thread that runs onHandleIntent.
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to happen here, before onHandleIntent first uses mRestService.
        YTTAppApplication.component(this).inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks on the network, which is allowed because onHandleIntent runs off the
            // main thread.
            String token = instanceID.getToken(getString(R.string.gcm_defaultSenderId),
                    GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
            Logging.log(TAG, "GCM Registration Token: " + token);
            // The token is stored before the send, so it is kept even when the backend call fails.
            IdentityManager.setGCMId(token, this);
            sendRegistrationToServer(token);
        } catch (IOException e) {
            // No token this time; SplashScreen asks again on the next start while none is stored.
            Logging.log(TAG, "Failed to complete token refresh " + e.getMessage());
        }
    }

    private void sendRegistrationToServer(String token) {
        DeviceDTO deviceDTO = new DeviceDTO();
        // The backend identifies the device by its Android id and the push target by the token.
        deviceDTO.setDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
        deviceDTO.setDeviceType(DeviceType.AD);
        deviceDTO.setDeviceNotificationId(token);
        UpdateUserDeviceDTO updateUserDeviceDTO = new UpdateUserDeviceDTO();
        updateUserDeviceDTO.setDeviceDTO(deviceDTO);
        // The call is asynchronous. Both outcomes are only logged, and a failure is not retried.
        mRestService.updateGCMID(updateUserDeviceDTO, new Callback<Void>() {
            @Override
            public void success(Void aVoid, Response response) {
                Logging.log(TAG, "GCM id sent");
            }

            @Override
            public void failure(RetrofitError error) {
                Logging.log(TAG, "GCM id not sent " + error.getMessage());
            }
        });
    }
}
