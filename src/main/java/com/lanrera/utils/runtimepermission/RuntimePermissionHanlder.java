package com.lanrera.utils.runtimepermission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lanrera.utils.AppTypeFaceUtils;
import com.nispok.snackbar.Snackbar;
import com.nispok.snackbar.SnackbarManager;
import com.nispok.snackbar.enums.SnackbarType;
import com.nispok.snackbar.listeners.ActionClickListener;

public class RuntimePermissionHanlder {
    private int REQUEST_LOCATION_PERMISSION_CODE = 132;

    private static RuntimePermissionHanlder mInstance;

    public static RuntimePermissionHanlder getInstance() {
        RuntimePermissionHanlder shouldReturn;
        if(mInstance != null) {
            shouldReturn = mInstance;
        } else {
            mInstance = new RuntimePermissionHanlder();
            shouldReturn = mInstance;
        }
        return shouldReturn;
    }

    /**
     * This method checks for a permission at runtime on api 23+
     *
     * @param mActivity          instance of the current activity
     * @param runtimePermission instance of the permssion to be checked
     * @return boolean value true if permission is granted or os version is lower than marshmallow else false
     */
    public boolean isPermissionGranted(Context mActivity, String runtimePermission) {
        return Build.VERSION.SDK_INT <= 22 || ContextCompat.checkSelfPermission(mActivity, runtimePermission) == PackageManager.PERMISSION_GRANTED;
    }
    
    /**
     * This method requests a permission; if a rationale should be shown for it,
     * the rationale is displayed first
     *
     * @param context             activity instance used for request Permission
     * @param permission          permission to be claimed
     * @param displayMessage      reason why permission is required
     * @param permissionRequestCode unique request code sent to request callback
     */
    public void requestPermissions(final Activity context, final String permission, int
            displayMessage, final int permissionRequestCode) {
        // Rationale should be shown
        if(ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {

            Snackbar snackbar = Snackbar.with(context);
            SnackbarManager.show(snackbar.type(SnackbarType.MULTI_LINE).text(displayMessage)
                    .duration(Snackbar.SnackbarDuration.LENGTH_INDEFINITE)
                    .actionLabel("OK")
                    .textTypeface(AppTypeFaceUtils.getRobotoThin(context))
                    .actionListener(new ActionClickListener() {
                        @Override
                        public void onActionClicked(Snackbar snackbar) {
                            ActivityCompat.requestPermissions(context,
                                    new String[]{permission},
                                    permissionRequestCode);
                        }
                    }));

        }
        // No rationale needed so request permission
        else {
            // Claiming runtime permission
            ActivityCompat.requestPermissions(context,
                    new String[]{permission},
                    permissionRequestCode);
        }
    }
}
