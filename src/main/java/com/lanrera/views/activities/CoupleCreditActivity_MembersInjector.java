/*
 * Supplies the RestService that CoupleCreditActivity declares with @Inject. It keeps a Provider,
 * and injectMembers takes a RestService from that provider and assigns it to the activity's
 * mRestService field.
 */
package com.lanrera.views.activities;

import com.lanrera.services.networkservice.restservice.RestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoupleCreditActivity_MembersInjector implements MembersInjector<CoupleCreditActivity> {
  private final Provider<RestService> mRestServiceProvider;

  public CoupleCreditActivity_MembersInjector(Provider<RestService> mRestServiceProvider) {  
    // This check runs only when JVM assertions are enabled.
    assert mRestServiceProvider != null;
    this.mRestServiceProvider = mRestServiceProvider;
  }

  public static MembersInjector<CoupleCreditActivity> create(Provider<RestService> mRestServiceProvider) {  
      return new CoupleCreditActivity_MembersInjector(mRestServiceProvider);
  }

  @Override
  public void injectMembers(CoupleCreditActivity instance) {  
    // A null activity is rejected before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRestService = mRestServiceProvider.get();
  }
}
