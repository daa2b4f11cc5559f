/*
 * Reads the active network from ConnectivityManager and reports it either as an int code or as
 * display text built from that code.
 */
package com.lanrera.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity state. 0 means not connected.
 */
public class NetworkUtil {

    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;

    public static int getConnectivityStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as not connected.
        if (activeNetwork != null && activeNetwork.isConnected()) {
            if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                return TYPE_WIFI;
            }
            // Every connected type other than Wi-Fi, such as Ethernet, is reported as mobile.
            return TYPE_MOBILE;
        }
        return TYPE_NOT_CONNECTED;
    }

    /**
     * NetworkChangeReceiver compares the offline text literally.
     */
    public static String getConnectivityStatusString(Context context) {
        int status = getConnectivityStatus(context);
        if (status == TYPE_WIFI) {
            return "Wifi enabled";
        } else if (status == TYPE_MOBILE) {
            return "Mobile data enabled";
        }
        return "Not connected to Internet";
    }
}
