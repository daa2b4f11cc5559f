// Stand-in for GCM's InstanceIDListenerService (com.google.android.gms.iid); GCM is not served.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the system with action com.google.android.gms.iid.InstanceID when the app's token is
 * to be made anew: onTokenRefresh then runs on the main thread, and the service stops. Other
 * starts are not the system's and are ignored.
 */
public class InstanceIDListenerService extends Service {
    static final String ACTION_INSTANCE_ID = "com.google.android.gms.iid.InstanceID";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_INSTANCE_ID.equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
