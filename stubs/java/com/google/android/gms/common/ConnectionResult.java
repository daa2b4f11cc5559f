// Stand-in for Google Play services' ConnectionResult (com.google.android.gms.common); the Play services app can't be had.
package com.google.android.gms.common;

/** The outcome of a connection attempt; SUCCESS is 0. */
public class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{statusCode=" + errorCode + "}";
    }
}
