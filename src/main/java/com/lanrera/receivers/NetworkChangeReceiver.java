/*
 * On a connectivity change, creates a ChatSocketManager with the application context whenever the
 * status is anything other than disconnected.
 */
package com.lanrera.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanrera.models.chat.ChatSocketManager;
import com.lanrera.utils.NetworkUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {
    String status;
    Context context;
    @Override
    public void onReceive(final Context context, final Intent intent) {

        this.context = context;
        status = NetworkUtil.getConnectivityStatusString(context);

        // Relies on NetworkUtil returning exactly this text when offline. Any other status string,
        // including mobile or wifi, leads to a new manager.
        if(!status.equals("Not connected to Internet")){
            // The application context is passed so the manager does not hold on to the short-lived
            // receiver context.
            new ChatSocketManager(context.getApplicationContext());
        }


    }
}
