package com.lanrera;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lanrera.di.component.DaggerYTTAppApplicationComponent;
import com.lanrera.di.component.YTTAppApplicationComponent;
import com.lanrera.modules.RestServiceManagerModule;
import com.lanrera.services.networkservice.restservice.RestService;

import javax.inject.Inject;

import io.branch.referral.Branch;

/**
 * The application. Holds the static instance and context read by code without a Context, the
 * Dagger component with the one RestService, and the one Volley request queue.
 */
public class YTTAppApplication extends Application {

    public static final String TAG = YTTAppApplication.class.getSimpleName();

    private static YTTAppApplication mInstance;

    private static Context mApplicationContext;

    private YTTAppApplicationComponent component;

    private RequestQueue mRequestQueue;

    @Inject
    RestService restService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: Headers' static block and HttpService's constructor read the static context.
        mInstance = this;
        mApplicationContext = getApplicationContext();

        component = DaggerYTTAppApplicationComponent.builder()
                .restServiceManagerModule(new RestServiceManagerModule(this))
                .build();
        component.inject(this);

        // Branch.getInstance() (SplashScreen, Step1, YTTShareAndEarn) returns null until this runs.
        Branch.getAutoInstance(this);
    }

    public static YTTAppApplication getInstance() {
        return mInstance;
    }

    public static Context getmApplicationContext() {
        return mApplicationContext;
    }

    public static YTTAppApplicationComponent component(Context context) {
        return ((YTTAppApplication) context.getApplicationContext()).component;
    }

    public RestService getRestService() {
        return restService;
    }

    private RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Queues the request under the given tag, or under TAG when the tag is empty.
     */
    public <T> void addToRequestQueue(Request<T> req, String tag) {
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }
}
