/*
 * Declares a singleton-scoped Dagger component backed by RestServiceManagerModule, with one inject
 * overload for each activity, service and the application class that receives field injection.
 * Java picks the overload at compile time from the argument's static type, so the declared type at
 * the call site decides which injector runs.
 */
package com.lanrera.di.component;

import com.lanrera.YTTAppApplication;
import com.lanrera.modules.RestServiceManagerModule;
import com.lanrera.services.networkservice.LocationTracingService;
import com.lanrera.services.networkservice.gcmservice.CoupleAppGcmListenerService;
import com.lanrera.services.networkservice.gcmservice.RegistrationIntentService;
import com.lanrera.services.networkservice.smsservice.HttpService;
import com.lanrera.views.activities.CoupleCreditActivity;
import com.lanrera.views.activities.DashboardActivity;
import com.lanrera.views.activities.HomeActivity;
import com.lanrera.views.activities.LoginScreen;
import com.lanrera.views.activities.RegistrationActivity;
import com.lanrera.views.activities.SplashScreen;
import com.lanrera.views.activities.VeeShopActivity;
import com.lanrera.views.activities.WithdrawCreditsActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The scope gives one RestService per component instance, not per process, so building a second
 * component yields a second RestService.
 */
@Singleton
@Component(modules = {RestServiceManagerModule.class})
public interface YTTAppApplicationComponent {
    void inject(LoginScreen activity);

    void inject(SplashScreen activity);

    void inject(YTTAppApplication application);

    void inject(RegistrationIntentService service);

    void inject(LocationTracingService service);

    void inject(HttpService service);

    void inject(CoupleCreditActivity activity);

    void inject(HomeActivity activity);

    void inject(CoupleAppGcmListenerService activity);

    // Declared like the others, although the implementation handles this activity with a no-op
    // injector.
    void inject(VeeShopActivity activity);
    void inject(RegistrationActivity activity);
    void inject(DashboardActivity activity);
    void inject(WithdrawCreditsActivity activity);

}
