// Stand-in for Google Play services' FusedLocationProviderApi (com.google.android.gms.location), handing on to Android's
// LocationManager; the Play services app can't be had.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The last known fix is the newest one any enabled provider holds. Updates come from the GPS
 * provider for high accuracy, else from the network provider (the other one when a device lacks
 * it), on the main thread. Without the location permission there is no fix and no update.
 */
public final class FusedLocationProviderApi {
    private static final String TAG = "FusedLocationApi";

    private final Map<LocationListener, android.location.LocationListener> listeners = new HashMap<>();

    FusedLocationProviderApi() {
    }

    /**
     * Without the location permission this stub logs and returns null, whereas Play services
     * throws SecurityException.
     */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager locationManager = locationManager(client);
        Location newest = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission: " + e.getMessage());
        }
        return newest;
    }

    /**
     * Returns nothing, where Play services returns a PendingResult<Status>; without the location
     * permission the request is only logged and dropped, whereas Play services throws
     * SecurityException.
     */
    public void requestLocationUpdates(final GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        final LocationManager locationManager = locationManager(client);
        List<String> providers = locationManager.getAllProviders();
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (!providers.contains(provider)) {
            provider = LocationManager.GPS_PROVIDER.equals(provider) ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        }
        if (!providers.contains(provider)) {
            provider = LocationManager.PASSIVE_PROVIDER;
        }
        android.location.LocationListener updates = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                if (!client.isConnected()) {
                    // A disconnected client gets no more updates.
                    synchronized (listeners) {
                        if (listeners.get(listener) == this) {
                            listeners.remove(listener);
                        }
                    }
                    locationManager.removeUpdates(this);
                    return;
                }
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            locationManager.requestLocationUpdates(provider, request.interval, request.smallestDisplacement, updates,
                    Looper.getMainLooper());
            synchronized (listeners) {
                android.location.LocationListener previous = listeners.put(listener, updates);
                if (previous != null) {
                    locationManager.removeUpdates(previous);
                }
            }
        } catch (SecurityException e) {
            Log.w(TAG, "no location permission: " + e.getMessage());
        }
    }

    /**
     * Returns nothing here, unlike Play services, which returns a PendingResult<Status>.
     */
    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener updates;
        synchronized (listeners) {
            updates = listeners.remove(listener);
        }
        if (updates != null) {
            locationManager(client).removeUpdates(updates);
        }
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
