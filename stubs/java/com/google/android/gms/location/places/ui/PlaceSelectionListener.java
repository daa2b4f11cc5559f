// Stand-in for Google Play services' places PlaceSelectionListener (com.google.android.gms.location.places.ui); Places is not served.
package com.google.android.gms.location.places.ui;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;

public interface PlaceSelectionListener {
    void onPlaceSelected(Place place);

    void onError(Status status);
}
