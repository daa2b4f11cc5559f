/*
 * Fills RegistrationActivity's injected RestService field from a Provider. The provider is kept
 * from construction, and each injectMembers call asks it for a fresh value; the static
 * injectMRestService makes the same assignment on a given instance without the null check.
 */
package com.lanrera.views.activities;

import com.lanrera.services.networkservice.restservice.RestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<RestService> mRestServiceProvider;

  public RegistrationActivity_MembersInjector(Provider<RestService> mRestServiceProvider) {  
    // This check only runs when Java assertions are enabled, so otherwise a null provider surfaces
    // at the first get().
    assert mRestServiceProvider != null;
    this.mRestServiceProvider = mRestServiceProvider;
  }

  public static MembersInjector<RegistrationActivity> create(Provider<RestService> mRestServiceProvider) {  
      return new RegistrationActivity_MembersInjector(mRestServiceProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRestService = mRestServiceProvider.get();
  }

  public static void injectMRestService(RegistrationActivity instance, Provider<RestService> mRestServiceProvider) {  
    instance.mRestService = mRestServiceProvider.get();
  }
}
