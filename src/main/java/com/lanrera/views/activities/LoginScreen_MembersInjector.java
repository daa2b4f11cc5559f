/*
 * Dagger members injector that fills LoginScreen's mRestService from a Provider. injectMembers and
 * the static injectMRestService both call get on the provider each time, so whether a RestService
 * instance is shared depends on that provider.
 */
package com.lanrera.views.activities;

import com.lanrera.services.networkservice.restservice.RestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginScreen_MembersInjector implements MembersInjector<LoginScreen> {
  private final Provider<RestService> mRestServiceProvider;
  
  public LoginScreen_MembersInjector(Provider<RestService> mRestServiceProvider) {  
    assert mRestServiceProvider != null;
    this.mRestServiceProvider = mRestServiceProvider;
  }

  public static MembersInjector<LoginScreen> create(Provider<RestService> mRestServiceProvider) {  
    return new LoginScreen_MembersInjector(mRestServiceProvider);
  }

  @Override
  public void injectMembers(LoginScreen instance) {
    // A null instance fails fast here, whereas the static injectMRestService performs no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRestService = mRestServiceProvider.get();
  }

  public static void injectMRestService(LoginScreen instance, Provider<RestService> mRestServiceProvider) {
    instance.mRestService = mRestServiceProvider.get();
  }
}
