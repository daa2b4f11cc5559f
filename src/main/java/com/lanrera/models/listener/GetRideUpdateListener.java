/*
 * Callback with one boolean-carrying event and two parameterless selection events.
 */
package com.lanrera.models.listener;

public interface GetRideUpdateListener {
    void showNext(boolean data);
    void onSelectedShowFavPoints();
    void onSelectFreshPickAndDrop();
}
