// Stand-in for GCM's GcmReceiver (com.google.android.gms.gcm); GCM is not served.
package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives a pushed message (the com.google.android.c2dm.intent.RECEIVE broadcast with the message
 * data as extras) and starts this app's service that handles that action, its GcmListenerService.
 */
public class GcmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(GcmListenerService.ACTION_RECEIVE);
        serviceIntent.setPackage(context.getPackageName());
        if (intent.getExtras() != null) {
            serviceIntent.putExtras(intent.getExtras());
        }
        context.startService(serviceIntent);
    }
}
