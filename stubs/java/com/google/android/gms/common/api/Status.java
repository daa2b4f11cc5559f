// Stand-in for Google Play services' Status (com.google.android.gms.common.api); the Play services app can't be had.
package com.google.android.gms.common.api;

/** A failure reported by a stand-in API: a status code (as Play services numbers them) and why. */
public final class Status {
    /** Play services' code for a request that could not reach its service. */
    public static final int NETWORK_ERROR = 7;

    private final int statusCode;
    private final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + ", statusMessage=" + statusMessage + "}";
    }
}
