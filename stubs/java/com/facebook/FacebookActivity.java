// Stand-in for the Facebook SDK's FacebookActivity (com.facebook), the sign-in screen LoginManager starts; Facebook sign-in
// is a service that is not rebuilt.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.UUID;

/**
 * Signs in at once, with no screen of its own: it finishes with RESULT_OK, a new local access token
 * and this install's local user id (made on the first sign-in and kept).
 */
public class FacebookActivity extends Activity {
    static final String EXTRA_TOKEN = "com.facebook.token";
    static final String EXTRA_USER_ID = "com.facebook.user_id";

    private static final String PREFS = "com.facebook.stand_in";
    private static final String KEY_USER_ID = "user_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        String userId = prefs.getString(KEY_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_USER_ID, userId).commit();
        }
        Intent result = new Intent();
        result.putExtra(EXTRA_TOKEN, "local-" + UUID.randomUUID());
        result.putExtra(EXTRA_USER_ID, userId);
        setResult(RESULT_OK, result);
        finish();
    }

    /** The token in a result of this activity, or null when there is none. */
    public static AccessToken accessTokenOf(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_TOKEN) == null) {
            return null;
        }
        return new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID));
    }
}
