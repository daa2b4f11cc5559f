// Stand-in for Google Play services' maps LatLngBounds (com.google.android.gms.maps.model); the Play services app can't be had.
package com.google.android.gms.maps.model;

/** A box between its south-west and north-east corners. */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }
}
