package com.lanrera.models.task;

import android.content.Context;

import com.velvovex.ytt.common.dto.UserContactListDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.utils.YTTDebug;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Sends the user's contact list to the server through the application's REST service.
 */
public class StoreContactTask {

    public static StoreContactTask storeContactTask;

    /**
     * Lazily creates one shared instance on the first call.
     */
    public static StoreContactTask getInstance(){
        if(storeContactTask == null){
            storeContactTask = new StoreContactTask();
        }
        return storeContactTask;
    }

    /**
     * A null context skips the upload without notice. The application context must be a
     * YTTAppApplication. The call returns at once, and neither success nor failure is passed back
     * to the caller.
     */
    public void storeContactApiCall(Context context , UserContactListDTO userContacts){
        if (context != null) {
            ((YTTAppApplication) context.getApplicationContext()).getRestService().storeUserContacts(userContacts,
                    new Callback<String>() {
                        @Override
                        public void success(String s, Response response) {
                            YTTDebug.isDebugAble("---------- SUCCESS CONTACT ----------");
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
            });
        }
    }

}
