// Stand-in for Google Play services' Api (com.google.android.gms.common.api); the Play services app can't be had.
package com.google.android.gms.common.api;

/** Names an API a GoogleApiClient is built with (LocationServices.API, Places.GEO_DATA_API). */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
