// Stand-in for Google Play services' LocationServices (com.google.android.gms.location); the Play services app can't be had.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

/** The location API, served by Android's own LocationManager (see FusedLocationProviderApi). */
public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }
}
