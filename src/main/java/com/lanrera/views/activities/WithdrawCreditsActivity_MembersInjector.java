/*
 * Sets the injected RestService field of WithdrawCreditsActivity from a provider. injectMembers
 * rejects a null instance and asks the provider for a value on each call. create wraps a provider,
 * and injectMRestService does the same assignment without the null check.
 */
package com.lanrera.views.activities;

import com.lanrera.services.networkservice.restservice.RestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawCreditsActivity_MembersInjector implements MembersInjector<WithdrawCreditsActivity> {
  private final Provider<RestService> mRestServiceProvider; 

  
public 
  WithdrawCreditsActivity_MembersInjector(Provider<RestService> mRestServiceProvider) {  
    // The assert only runs when assertions are enabled.
    assert mRestServiceProvider != null;
    this.mRestServiceProvider = mRestServiceProvider;
  }

  @Override
public 
  void injectMembers(WithdrawCreditsActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRestService = mRestServiceProvider.get();
  }

public static  MembersInjector<WithdrawCreditsActivity> create(Provider<RestService> mRestServiceProvider) {  
    return new WithdrawCreditsActivity_MembersInjector(mRestServiceProvider);
  }

public static  void injectMRestService(WithdrawCreditsActivity instance, Provider<RestService> mRestServiceProvider) {  
    instance.mRestService = mRestServiceProvider.get();
  }
}
