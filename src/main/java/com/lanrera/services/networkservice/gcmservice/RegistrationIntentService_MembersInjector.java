/*
 * Gives a RegistrationIntentService its RestService by writing the instance's mRestService field.
 * The constructor and create only store the provider. Each injectMembers call fetches a value from
 * it at that moment.
 */
package com.lanrera.services.networkservice.gcmservice;

import com.lanrera.services.networkservice.restservice.RestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationIntentService_MembersInjector implements MembersInjector<RegistrationIntentService> {
  private final Provider<RestService> mRestServiceProvider;

  public RegistrationIntentService_MembersInjector(
      Provider<RestService> mRestServiceProvider) {
    // The assert runs only when assertions are enabled. Without them, a null provider is stored
    // and fails with a NullPointerException at get() during injection.
    assert mRestServiceProvider != null;
    this.mRestServiceProvider = mRestServiceProvider;
  }

  public static MembersInjector<RegistrationIntentService> create(
      Provider<RestService> mRestServiceProvider) {
    return new RegistrationIntentService_MembersInjector(mRestServiceProvider);
  }

  @Override
  public void injectMembers(RegistrationIntentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRestService = mRestServiceProvider.get();
  }
}
