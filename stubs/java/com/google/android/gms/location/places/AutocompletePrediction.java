// Stand-in for Google Play services' places AutocompletePrediction (com.google.android.gms.location.places); Places is not served.
package com.google.android.gms.location.places;

import android.text.style.CharacterStyle;

/** One suggested place: the full text of an address Android's Geocoder found. */
public final class AutocompletePrediction {
    private final String fullText;

    AutocompletePrediction(String fullText) {
        this.fullText = fullText;
    }

    /** The text is a String; no style is applied to it. */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        return fullText;
    }
}
