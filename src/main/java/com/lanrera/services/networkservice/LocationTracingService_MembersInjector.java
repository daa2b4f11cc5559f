/*
 * Supplies LocationTracingService's injected field: create wraps a RestService Provider, and
 * injectMembers writes a value from that provider into mRestService.
 */
package com.lanrera.services.networkservice;

import com.lanrera.services.networkservice.restservice.RestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationTracingService_MembersInjector implements MembersInjector<LocationTracingService> {
  private final Provider<RestService> mRestServiceProvider;

  public LocationTracingService_MembersInjector(Provider<RestService> mRestServiceProvider) {  
    assert mRestServiceProvider != null;
    this.mRestServiceProvider = mRestServiceProvider;
  }

  public static MembersInjector<LocationTracingService> create(Provider<RestService> mRestServiceProvider) {  
      return new LocationTracingService_MembersInjector(mRestServiceProvider);
  }

  @Override
  public void injectMembers(LocationTracingService instance) {  
    // Null target is rejected with an exception rather than silently ignored.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRestService = mRestServiceProvider.get();
  }
}
