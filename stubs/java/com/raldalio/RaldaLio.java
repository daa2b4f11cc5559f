// Stand-in for the runtime-permission helper com.raldalio (no artifact to be had), written from its callers
// (TurnMeterTask.getCoordinate); it uses the library's own Util.hasPermission, which is a first-commit file.
package com.raldalio;

import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

/**
 * Asks Android for permissions from any Context. When they are all granted already the callback is
 * told at once; otherwise PermissionActivity explains why (title, message, icon), asks, and reports
 * the answer.
 */
public class RaldaLio {

    /** Callbacks waiting for PermissionActivity, by request code. */
    private static final SparseArray<PermissionResultCallback> PENDING = new SparseArray<>();

    private final Context context;
    private final String[] permissions;
    private final int requestCode;
    private final String title;
    private final String message;
    private final int iconResId;

    private RaldaLio(Context context, String[] permissions, int requestCode, String title, String message, int iconResId) {
        this.context = context;
        this.permissions = permissions;
        this.requestCode = requestCode;
        this.title = title;
        this.message = message;
        this.iconResId = iconResId;
    }

    public static RaldaLio getPermission(Context context, String[] permissions, int requestCode, String title,
                                         String message, int iconResId) {
        return new RaldaLio(context, permissions, requestCode, title, message, iconResId);
    }

    public void enqueue(PermissionResultCallback callback) {
        if (Util.hasPermission(context, permissions)) {
            callback.onComplete(new PermissionResponse(true));
            return;
        }
        synchronized (PENDING) {
            PENDING.put(requestCode, callback);
        }
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(PermissionActivity.EXTRA_PERMISSIONS, permissions);
        intent.putExtra(PermissionActivity.EXTRA_REQUEST_CODE, requestCode);
        intent.putExtra(PermissionActivity.EXTRA_TITLE, title);
        intent.putExtra(PermissionActivity.EXTRA_MESSAGE, message);
        intent.putExtra(PermissionActivity.EXTRA_ICON, iconResId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static void complete(Context context, int requestCode, String[] permissions) {
        PermissionResultCallback callback;
        synchronized (PENDING) {
            callback = PENDING.get(requestCode);
            PENDING.remove(requestCode);
        }
        if (callback != null) {
            callback.onComplete(new PermissionResponse(Util.hasPermission(context, permissions)));
        }
    }
}
