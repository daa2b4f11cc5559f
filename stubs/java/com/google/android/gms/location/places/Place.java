// Stand-in for Google Play services' places Place (com.google.android.gms.location.places); Places is not served.
package com.google.android.gms.location.places;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

/**
 * A place found by Android's Geocoder. Its id is made from its coordinates, its name is the
 * address's feature name (else its first line), and its address is the address lines joined with
 * ", ".
 */
public final class Place {
    private final String id;
    private final CharSequence name;
    private final CharSequence address;
    private final LatLng latLng;

    public Place(Address geocoded) {
        latLng = new LatLng(geocoded.hasLatitude() ? geocoded.getLatitude() : 0, geocoded.hasLongitude() ? geocoded.getLongitude() : 0);
        id = String.format(Locale.US, "%.6f,%.6f", latLng.latitude, latLng.longitude);
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= geocoded.getMaxAddressLineIndex(); i++) {
            if (lines.length() > 0) {
                lines.append(", ");
            }
            lines.append(geocoded.getAddressLine(i));
        }
        String featureName = geocoded.getFeatureName();
        String firstLine = geocoded.getMaxAddressLineIndex() >= 0 ? geocoded.getAddressLine(0) : "";
        name = featureName != null ? featureName : firstLine;
        address = lines.length() > 0 ? lines.toString() : name;
    }

    public String getId() {
        return id;
    }

    public CharSequence getName() {
        return name;
    }

    public CharSequence getAddress() {
        return address;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    @Override
    public String toString() {
        return "Place{id=" + id + ", name=" + name + ", address=" + address + ", latLng=" + latLng + "}";
    }
}
