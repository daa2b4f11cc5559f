/*
 * Returns true only if every permission in the array is granted; before API 23 no check runs and
 * it returns true, and an empty array also gives true.
 */
package com.raldalio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

class Util {
    public static boolean hasPermission(Context context, String[] permission) {
        boolean accepted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String aPermission : permission) {
                accepted = context.checkSelfPermission(aPermission)
                        == PackageManager.PERMISSION_GRANTED;
                // Stops at the first denied permission and returns false without checking the
                // rest.
                if (!accepted) {
                    return accepted;
                }
            }
        }

        return accepted;
    }
}
