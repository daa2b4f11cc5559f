// Stand-in for the LinkedIn sign-in screen com.lanrera.linkedin.LinkedInAuthActivity (the sign-in service's activity, not
// rebuilt). Its caller (UserProfileFragment, result read in DashboardActivity.onActivityResult) reads "linkedInData".
package com.lanrera.linkedin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.UUID;

/**
 * Signs in at once, with no screen of its own: it finishes with RESULT_OK and a new local access
 * token under "linkedInData", which the app sends to its server to verify the profile.
 */
public class LinkedInAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("linkedInData", "local-" + UUID.randomUUID());
        setResult(RESULT_OK, result);
        finish();
    }
}
