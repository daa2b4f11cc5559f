/*
 * Sets HttpService's mRestService field from a Provider, asking the provider for a value again on
 * every injection call.
 */
package com.lanrera.services.networkservice.smsservice;

import com.lanrera.services.networkservice.restservice.RestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HttpService_MembersInjector implements MembersInjector<HttpService> {
  private final Provider<RestService> mRestServiceProvider;

  public HttpService_MembersInjector(Provider<RestService> mRestServiceProvider) {  
    // Checked only when Java assertions are enabled; otherwise a null provider fails later, at
    // get().
    assert mRestServiceProvider != null;
    this.mRestServiceProvider = mRestServiceProvider;
  }

  public static MembersInjector<HttpService> create(Provider<RestService> mRestServiceProvider) {  
      return new HttpService_MembersInjector(mRestServiceProvider);
  }

  @Override
  public void injectMembers(HttpService instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRestService = mRestServiceProvider.get();
  }

  /**
   * Does the same assignment as injectMembers but without the null-instance check, so a null
   * instance fails on the field write.
   */
  public static void injectMRestService(HttpService instance, Provider<RestService> mRestServiceProvider) {  
    instance.mRestService = mRestServiceProvider.get();
  }
}
