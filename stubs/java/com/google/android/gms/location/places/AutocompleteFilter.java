// Stand-in for Google Play services' places AutocompleteFilter (com.google.android.gms.location.places); Places is not served.
package com.google.android.gms.location.places;

/** The type of the filter argument of getAutocompletePredictions; the app passes none. */
public final class AutocompleteFilter {
    private AutocompleteFilter() {
    }
}
