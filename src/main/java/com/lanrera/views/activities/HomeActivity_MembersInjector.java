/*
 * Dagger members injector that sets HomeActivity's mRestService from a RestService provider,
 * either through injectMembers on a given instance or through the static injectMRestService
 * helper.
 */
package com.lanrera.views.activities;

import com.lanrera.services.networkservice.restservice.RestService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills HomeActivity's mRestService field from the given provider.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<RestService> mRestServiceProvider;

  public HomeActivity_MembersInjector(Provider<RestService> mRestServiceProvider) {  
    // The assert runs only when assertions are enabled, so otherwise a null provider is stored and
    // the first get() throws.
    assert mRestServiceProvider != null;
    this.mRestServiceProvider = mRestServiceProvider;
  }

  public static MembersInjector<HomeActivity> create(Provider<RestService> mRestServiceProvider) {  
      return new HomeActivity_MembersInjector(mRestServiceProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether activities share one RestService depends on
    // the provider's scope.
    instance.mRestService = mRestServiceProvider.get();
  }

  public static void injectMRestService(HomeActivity instance, Provider<RestService> mRestServiceProvider) {  
    instance.mRestService = mRestServiceProvider.get();
  }
}
