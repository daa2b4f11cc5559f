package com.lanrera.modules;

import android.content.Context;

import com.cyrivex.BuildConfig;
import com.lanrera.models.IdentityManager;
import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.utils.StringUtils;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.UrlConnectionClient;

/**
 * Provides the one RestService of the app: a Retrofit RestAdapter on BuildConfig.SERVER_URL with
 * Retrofit's default Gson converter. UrlConnectionClient is used because several POSTs carry no
 * body.
 */
@Module
public class RestServiceManagerModule {

    private final Context context;

    public RestServiceManagerModule(Context context) {
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    RestService provideRestService() {
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(BuildConfig.SERVER_URL)
                .setClient(new UrlConnectionClient())
                .setRequestInterceptor(new RequestInterceptor() {
                    @Override
                    public void intercept(RequestFacade request) {
                        // Read on every call, so values stored at sign-up or sign-in are sent
                        // from the next call on.
                        request.addHeader("device_type", "AD");
                        request.addHeader("mobile", IdentityManager.getMobile(context));
                        String authToken = IdentityManager.getAuthToken(context);
                        if (StringUtils.isNotBlank(authToken)) {
                            request.addHeader("auth_token", authToken);
                        }
                    }
                })
                .build();
        return restAdapter.create(RestService.class);
    }
}
