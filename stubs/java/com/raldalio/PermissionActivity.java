// Stand-in for the runtime-permission helper com.raldalio (no artifact to be had): the screen RaldaLio starts to ask.
package com.raldalio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;

/**
 * Shows the caller's explanation, then asks Android for the permissions and hands the answer back
 * to RaldaLio. Declining the explanation counts as a denial.
 */
public class PermissionActivity extends Activity {
    static final String EXTRA_PERMISSIONS = "com.raldalio.permissions";
    static final String EXTRA_REQUEST_CODE = "com.raldalio.request_code";
    static final String EXTRA_TITLE = "com.raldalio.title";
    static final String EXTRA_MESSAGE = "com.raldalio.message";
    static final String EXTRA_ICON = "com.raldalio.icon";

    private String[] permissions;
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
        if (savedInstanceState != null) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getIntent().getStringExtra(EXTRA_TITLE))
                .setMessage(getIntent().getStringExtra(EXTRA_MESSAGE))
                .setIcon(getIntent().getIntExtra(EXTRA_ICON, 0))
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ask();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        done();
                    }
                })
                .show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void ask() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, requestCode);
        } else {
            done();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        done();
    }

    private void done() {
        RaldaLio.complete(getApplicationContext(), requestCode, permissions);
        finish();
    }
}
