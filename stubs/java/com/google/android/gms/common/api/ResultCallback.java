// Stand-in for Google Play services' ResultCallback (com.google.android.gms.common.api); the Play services app can't be had.
package com.google.android.gms.common.api;

public interface ResultCallback<R> {
    void onResult(R result);
}
