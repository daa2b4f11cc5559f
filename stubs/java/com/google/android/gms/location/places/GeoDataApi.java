// Stand-in for Google Play services' places GeoDataApi (com.google.android.gms.location.places), handing on to Android's
// Geocoder; Places is not served.
package com.google.android.gms.location.places;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Predictions for typed text are the addresses Android's Geocoder finds for it inside the bounds;
 * for empty text, the addresses at the centre of the bounds. The lookup runs on a background
 * thread; when the Geocoder has no service the buffer is empty.
 */
public final class GeoDataApi {
    private static final String TAG = "GeoDataApi";
    private static final int MAX_RESULTS = 5;

    GeoDataApi() {
    }

    /**
     * The filter argument is ignored, whereas Places uses it to limit the kinds of place
     * predicted.
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client, final String query,
                                                                                  final LatLngBounds bounds,
                                                                                  AutocompleteFilter filter) {
        final Geocoder geocoder = new Geocoder(client.getContext());
        final LookupResult result = new LookupResult();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AutocompletePrediction> predictions = new ArrayList<>();
                try {
                    List<Address> addresses;
                    if (query == null || query.trim().isEmpty()) {
                        addresses = geocoder.getFromLocation((bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                                (bounds.southwest.longitude + bounds.northeast.longitude) / 2, MAX_RESULTS);
                    } else {
                        addresses = geocoder.getFromLocationName(query, MAX_RESULTS, bounds.southwest.latitude,
                                bounds.southwest.longitude, bounds.northeast.latitude, bounds.northeast.longitude);
                    }
                    if (addresses != null) {
                        for (Address address : addresses) {
                            predictions.add(new AutocompletePrediction(new Place(address).getAddress().toString()));
                        }
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // A failed lookup still delivers a buffer, only an empty one with no status,
                    // whereas Places reports the failure in the buffer's Status.
                    Log.w(TAG, "geocoder lookup failed: " + e);
                }
                result.set(new AutocompletePredictionBuffer(predictions));
            }
        }, "places-autocomplete").start();
        return result;
    }

    /** Hands the buffer to the callback on the main thread once both are there. */
    private static final class LookupResult extends PendingResult<AutocompletePredictionBuffer> {
        private AutocompletePredictionBuffer buffer;
        private ResultCallback<? super AutocompletePredictionBuffer> callback;

        synchronized void set(AutocompletePredictionBuffer buffer) {
            this.buffer = buffer;
            deliver();
        }

        @Override
        public synchronized void setResultCallback(ResultCallback<? super AutocompletePredictionBuffer> callback) {
            this.callback = callback;
            deliver();
        }

        private void deliver() {
            if (buffer == null || callback == null) {
                return;
            }
            final AutocompletePredictionBuffer result = buffer;
            final ResultCallback<? super AutocompletePredictionBuffer> target = callback;
            callback = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onResult(result);
                }
            });
        }
    }
}
