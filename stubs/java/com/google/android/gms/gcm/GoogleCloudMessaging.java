// Stand-in for GCM's GoogleCloudMessaging (com.google.android.gms.gcm); GCM is not served.
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    /** The scope of a token that lets the app's server send it messages. */
    public static final String INSTANCE_ID_SCOPE = "GCM";

    private GoogleCloudMessaging() {
    }
}
