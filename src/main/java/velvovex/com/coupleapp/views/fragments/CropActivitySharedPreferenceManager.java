/*
 * Saves and reads a user PIN string in a private SharedPreferences file through static methods
 * that take a Context on every call, so the class keeps no state of its own.
 */
package velvovex.com.coupleapp.views.fragments;

import android.content.Context;
import android.content.SharedPreferences;

public class CropActivitySharedPreferenceManager {

    public static final String SHAREDPREFS_KEY = "SHAREDPREFS_KEY";
    public static final String USER_PIN = "USER_PIN";
    public static final String IMAGE_PROP = "image_prop";

    /**
     * Returns an empty string when no PIN has been saved yet.
     */
    public static String getUserPin(Context c) { return c.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE).getString(USER_PIN, "");
    }

    public static void setUserPin(String userPin, Context c) {
        SharedPreferences pref = c.getSharedPreferences(SHAREDPREFS_KEY, Context.MODE_PRIVATE);
        // apply() commits in the background and reports no failure to the caller.
        pref.edit()
                .putString(USER_PIN, userPin)
                .apply();
    }
}
