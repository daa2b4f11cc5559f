// Stand-in for Google Play services' LocationRequest (com.google.android.gms.location); the Play services app can't be had.
package com.google.android.gms.location;

/**
 * What a caller asks of location updates. FusedLocationProviderApi hands interval and smallest
 * displacement on to LocationManager; high accuracy picks the GPS provider. The fastest interval
 * has no LocationManager counterpart and is only kept.
 */
public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority;
    long interval;
    long fastestInterval;
    float smallestDisplacement;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        this.smallestDisplacement = meters;
        return this;
    }
}
