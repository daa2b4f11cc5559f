/*
 * Six no-argument callbacks for profile actions; an implementer reacts to each one, and none of
 * them passes data.
 */
package com.lanrera.models.adapters.profile.view.holder;

public interface ProfileAction
{
    void onProfilePic();
    void onProfileEmail();
    void onDrivingLicense();
    void onProfileFacebook();
    void onProfileLinkedIn();
    void onUserIdentityUpdate();
}
