// Stand-in for Google Play services' PendingResult (com.google.android.gms.common.api); the Play services app can't be had.
package com.google.android.gms.common.api;

/** A result still being worked out; the callback gets it on the main thread. */
public abstract class PendingResult<R> {
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
