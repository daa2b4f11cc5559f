// Stand-in for the runtime-permission helper com.raldalio (no artifact to be had), written from its callers.
package com.raldalio;

/** Told once, when the user has answered (or the permissions were already granted). */
public interface PermissionResultCallback {
    void onComplete(PermissionResponse permissionResponse);
}
