// Stand-in for the Facebook SDK's FacebookSdk (com.facebook); Facebook sign-in is a service that is not rebuilt.
package com.facebook;

import android.content.Context;

/** The stand-in sign-in needs no setup, so initialising does nothing. */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
    }
}
