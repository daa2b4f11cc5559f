/*
 * Callback taking a ride id to offer, or a user id whose profile opens.
 */
package com.lanrera.models.listener;

public interface GiveRideListener {
    void offerRide(Long rideId);
    void openProfile(Long userId);
}
