/*
 * Lazily created shared holder whose only job is to fetch the CleverTap SDK instance tied to the
 * application context.
 */
package com.lanrera.models.task;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;

public class CleverTapEventTask {


    public static CleverTapEventTask cleverTapEventTask;

    /**
     * Creates the holder on the first call and returns that same cached object on later calls.
     */
    public static CleverTapEventTask geCleverTapEventTask() {
        if (cleverTapEventTask == null) {
            cleverTapEventTask = new CleverTapEventTask();
        }
        return cleverTapEventTask;
    }

    /**
     * Returns null when the SDK throws its missing-metadata or missing-permissions exception, so
     * callers must check the result before use.
     */
    public CleverTapAPI getCleverTapInstance(Context context) {
        CleverTapAPI cleverTapAPI = null;
        try {
            // Passing the application context keeps the SDK from holding on to a shorter-lived
            // caller context such as an Activity.
            cleverTapAPI = CleverTapAPI.getInstance(context.getApplicationContext());
        } catch (CleverTapMetaDataNotFoundException e) {

        } catch (CleverTapPermissionsNotSatisfied e) {

        }
        return cleverTapAPI;
    }


}
