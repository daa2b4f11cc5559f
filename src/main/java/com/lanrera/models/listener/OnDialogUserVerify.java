/*
 * Callback with separate no-argument handlers for a dialog's confirm and cancel actions.
 */
package com.lanrera.models.listener;

public interface OnDialogUserVerify {
    public abstract void onConfirmClick();
    public abstract void onCancelClick();
}
