/*
 * Callback that receives a coordinate as a latitude and longitude pair of doubles.
 */
package com.lanrera.models.listener;

public interface CoordinateDataListener {
    public abstract void getCoordinate(double latitude, double longitude);
}
