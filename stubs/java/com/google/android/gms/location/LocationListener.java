// Stand-in for Google Play services' location LocationListener (com.google.android.gms.location); the Play services app can't be had.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
