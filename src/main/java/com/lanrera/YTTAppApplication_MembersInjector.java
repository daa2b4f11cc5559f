/*
 * Sets the restService field of a YTTAppApplication from a Provider of RestService, either through
 * the MembersInjector interface (create, then injectMembers) or through the static
 * injectRestService. Each call asks the provider afresh, so whether instances share one
 * RestService depends on how the provider is bound.
 */
package com.lanrera;

import com.lanrera.services.networkservice.restservice.RestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YTTAppApplication_MembersInjector implements MembersInjector<YTTAppApplication> {
  private final Provider<RestService> restServiceProvider;

  public YTTAppApplication_MembersInjector(Provider<RestService> restServiceProvider) {  
    assert restServiceProvider != null;
    this.restServiceProvider = restServiceProvider;
  }

  public static MembersInjector<YTTAppApplication> create(Provider<RestService> restServiceProvider) {  
      return new YTTAppApplication_MembersInjector(restServiceProvider);
  }

  @Override
  public void injectMembers(YTTAppApplication instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restService = restServiceProvider.get();
  }

  /**
   * Skips the null check that injectMembers makes, so a null instance ends in a plain
   * NullPointerException when the field is written.
   */
  public static void injectRestService(YTTAppApplication instance, Provider<RestService> restServiceProvider) {  
    instance.restService = restServiceProvider.get();
  }
}
