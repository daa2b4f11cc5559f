package com.lanrera.utils.runtimepermission;

import android.content.pm.PackageManager;

public abstract class PermissionUtil {

    /**
     *
     * @param grantResults the permission array results returned in onRequestPermissionResult method
     * @return returns true if permission is granted otherwise false
     */
    public static boolean verifyPermissions(int[] grantResults) {
        boolean shouldReturn = false;
        if(grantResults.length >= 1) {
            for (int result : grantResults) {
                // Check if access is not granted
                if(result != PackageManager.PERMISSION_GRANTED)
                    return shouldReturn;
            }
            shouldReturn = true;
        }
        return shouldReturn;
    }
}
