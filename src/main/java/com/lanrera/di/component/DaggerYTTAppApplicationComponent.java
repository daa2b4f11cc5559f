/*
 * Implements the component by wiring one cached RestService provider into a members injector for
 * each activity, service and the application class, so that inject(x) fills x's injected fields. A
 * caller must go through builder(), then restServiceManagerModule(...), then build(); build
 * refuses to run without the module. initialize creates the provider once and hands that same
 * provider to every injector, so all targets injected by one component share one RestService
 * instance. SplashScreen's injector also receives an AnimationUtils factory, and VeeShopActivity
 * gets a no-op injector.
 */
package com.lanrera.di.component;

import com.lanrera.YTTAppApplication;
import com.lanrera.YTTAppApplication_MembersInjector;
import com.lanrera.modules.RestServiceManagerModule;
import com.lanrera.modules.RestServiceManagerModule_ProvideRestServiceFactory;
import com.lanrera.services.networkservice.LocationTracingService;
import com.lanrera.services.networkservice.LocationTracingService_MembersInjector;
import com.lanrera.services.networkservice.gcmservice.CoupleAppGcmListenerService;
import com.lanrera.services.networkservice.gcmservice.CoupleAppGcmListenerService_MembersInjector;
import com.lanrera.services.networkservice.gcmservice.RegistrationIntentService;
import com.lanrera.services.networkservice.gcmservice.RegistrationIntentService_MembersInjector;
import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.services.networkservice.smsservice.HttpService;
import com.lanrera.services.networkservice.smsservice.HttpService_MembersInjector;
import com.lanrera.utils.AnimationUtils_Factory;
import com.lanrera.views.activities.CoupleCreditActivity;
import com.lanrera.views.activities.CoupleCreditActivity_MembersInjector;
import com.lanrera.views.activities.DashboardActivity;
import com.lanrera.views.activities.DashboardActivity_MembersInjector;
import com.lanrera.views.activities.HomeActivity;
import com.lanrera.views.activities.HomeActivity_MembersInjector;
import com.lanrera.views.activities.LoginScreen;
import com.lanrera.views.activities.LoginScreen_MembersInjector;
import com.lanrera.views.activities.RegistrationActivity;
import com.lanrera.views.activities.RegistrationActivity_MembersInjector;
import com.lanrera.views.activities.SplashScreen;
import com.lanrera.views.activities.SplashScreen_MembersInjector;
import com.lanrera.views.activities.VeeShopActivity;
import com.lanrera.views.activities.WithdrawCreditsActivity;
import com.lanrera.views.activities.WithdrawCreditsActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerYTTAppApplicationComponent implements YTTAppApplicationComponent {
  /**
   * ScopedProvider wraps the module's factory, so the first get() calls into the module and later
   * calls return the cached RestService.
   */
  private Provider<RestService> provideRestServiceProvider;
  private MembersInjector<LoginScreen> loginScreenMembersInjector;
  private MembersInjector<SplashScreen> splashScreenMembersInjector;
  private MembersInjector<YTTAppApplication> yTTAppApplicationMembersInjector;
  private MembersInjector<RegistrationIntentService> registrationIntentServiceMembersInjector;
  private MembersInjector<LocationTracingService> locationTracingServiceMembersInjector;
  private MembersInjector<HttpService> httpServiceMembersInjector;
  private MembersInjector<CoupleCreditActivity> coupleCreditActivityMembersInjector;
  private MembersInjector<HomeActivity> homeActivityMembersInjector;
  private MembersInjector<CoupleAppGcmListenerService> coupleAppGcmListenerServiceMembersInjector;
  private MembersInjector<RegistrationActivity> registrationActivityMembersInjector;
  private MembersInjector<DashboardActivity> dashboardActivityMembersInjector;
  private MembersInjector<WithdrawCreditsActivity> withdrawCreditsActivityMembersInjector;

  /**
   * Private, so it is reachable only through Builder.build, which has already rejected a missing
   * module; the assert runs only when JVM assertions are enabled.
   */
  private DaggerYTTAppApplicationComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The provider must be built before any injector, because every create call below captures it;
   * moving it later would hand null to those injectors.
   */
  private void initialize(final Builder builder) {  

    this.provideRestServiceProvider = ScopedProvider.create(RestServiceManagerModule_ProvideRestServiceFactory.create(builder.restServiceManagerModule));

    this.loginScreenMembersInjector = LoginScreen_MembersInjector.create(provideRestServiceProvider);


    // AnimationUtils_Factory is not wrapped in ScopedProvider, so unlike RestService its instances
    // are not cached here.
    this.splashScreenMembersInjector = SplashScreen_MembersInjector.create(provideRestServiceProvider, AnimationUtils_Factory.create());


    this.yTTAppApplicationMembersInjector = YTTAppApplication_MembersInjector.create(provideRestServiceProvider);


    this.registrationIntentServiceMembersInjector = RegistrationIntentService_MembersInjector.create(provideRestServiceProvider);


    this.locationTracingServiceMembersInjector = LocationTracingService_MembersInjector.create(provideRestServiceProvider);


    this.httpServiceMembersInjector = HttpService_MembersInjector.create(provideRestServiceProvider);


    this.coupleCreditActivityMembersInjector = CoupleCreditActivity_MembersInjector.create(provideRestServiceProvider);


    this.homeActivityMembersInjector = HomeActivity_MembersInjector.create(provideRestServiceProvider);


    this.coupleAppGcmListenerServiceMembersInjector = CoupleAppGcmListenerService_MembersInjector.create(provideRestServiceProvider);


    this.registrationActivityMembersInjector = RegistrationActivity_MembersInjector.create(provideRestServiceProvider);


    this.dashboardActivityMembersInjector = DashboardActivity_MembersInjector.create(provideRestServiceProvider);


    this.withdrawCreditsActivityMembersInjector = WithdrawCreditsActivity_MembersInjector.create(provideRestServiceProvider);

  }

  /**
   * Each inject overload forwards to the injector built in initialize; since the constructor
   * always runs initialize, no injector can be null here.
   */
  @Override
  public void inject(LoginScreen activity) {  
    loginScreenMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SplashScreen activity) {  
    splashScreenMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(YTTAppApplication application) {  
    yTTAppApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(RegistrationIntentService service) {  
    registrationIntentServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(LocationTracingService service) {  
    locationTracingServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(HttpService service) {  
    httpServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void inject(CoupleCreditActivity activity) {  
    coupleCreditActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(HomeActivity activity) {  
    homeActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(CoupleAppGcmListenerService activity) {  
    coupleAppGcmListenerServiceMembersInjector.injectMembers(activity);
  }

  /**
   * MembersInjectors.noOp() leaves the activity untouched, so this call sets no fields on it.
   */
  @Override
  public void inject(VeeShopActivity activity) {  
    MembersInjectors.<VeeShopActivity>noOp().injectMembers(activity);
  }

  @Override
  public void inject(RegistrationActivity registrationActivity) {  
    registrationActivityMembersInjector.injectMembers(registrationActivity);
  }

  @Override
  public void inject(DashboardActivity dashboardActivity) {  
    dashboardActivityMembersInjector.injectMembers(dashboardActivity);
  }

  @Override
  public void inject(WithdrawCreditsActivity withdrawCreditsActivity) {  
    withdrawCreditsActivityMembersInjector.injectMembers(withdrawCreditsActivity);
  }

  /**
   * Collects the single module the component needs; the private constructor forces use of
   * DaggerYTTAppApplicationComponent.builder().
   */
  public static final class Builder {
    private RestServiceManagerModule restServiceManagerModule;
  
    private Builder() {  
    }
  
    /**
     * Throws IllegalStateException if restServiceManagerModule was never called, with a message of
     * the form "com.lanrera.modules.RestServiceManagerModule must be set".
     */
    public YTTAppApplicationComponent build() {  
      if (restServiceManagerModule == null) {
        throw new IllegalStateException(RestServiceManagerModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerYTTAppApplicationComponent(this);
    }
  
    /**
     * Preconditions.checkNotNull throws NullPointerException at once on a null module, so build's
     * null check only catches the case where this setter was never called; calling it twice keeps
     * the last module, and returning this allows chaining.
     */
    public Builder restServiceManagerModule(RestServiceManagerModule restServiceManagerModule) {  
      this.restServiceManagerModule = Preconditions.checkNotNull(restServiceManagerModule);
      return this;
    }
  }
}
