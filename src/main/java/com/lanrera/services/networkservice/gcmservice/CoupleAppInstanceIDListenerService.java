package com.lanrera.services.networkservice.gcmservice;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Asks for a GCM token whenever one is needed: when Google Play services says the token must be
 * refreshed, and when SplashScreen starts this service with a plain explicit intent because no
 * GCM id is stored yet. The token itself is fetched, stored and sent by RegistrationIntentService.
 */
public class CoupleAppInstanceIDListenerService extends InstanceIDListenerService {

    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }

    /**
     * A start without an action comes from the app itself (SplashScreen), not from the InstanceID
     * system, so the base class would ignore it; it leads to the first token here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() == null) {
            onTokenRefresh();
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
