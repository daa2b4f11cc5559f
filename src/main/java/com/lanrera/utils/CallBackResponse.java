package com.lanrera.utils;

import android.app.Activity;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Replacement of {@link retrofit.Callback} that handles
 * {@link retrofit.Callback#failure(retrofit.RetrofitError)} itself,
 * separating network problems from other failures.
 */
public abstract class CallBackResponse<T> implements Callback<T> {

    private Activity activity;

    public CallBackResponse(Activity activity) {
        this.activity = activity;
    }

    public void onNetWorkClean() {
    }

    /**
     * This is final, so subclasses choose a branch by overriding the hooks. NETWORK errors go to
     * onNetWorkClean, and every other kind goes to _failure. Both hooks do nothing by default.
     */
    @Override
    public final void failure(RetrofitError error) {
        if (error.getKind() == RetrofitError.Kind.NETWORK) {
            onNetWorkClean();
        } else {
            _failure();
        }
    }

    public void _failure() {

    }
}
