/*
 * Callback with two actions, each keyed by a user id: request a ride or open a profile.
 */
package com.lanrera.models.listener;

public interface GetDriverTaskListener {
    void getRide(Long userId);
    void openProfile(Long userId);
}
