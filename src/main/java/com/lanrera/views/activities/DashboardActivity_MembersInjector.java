/*
 * Fills DashboardActivity's mRestService from a stored Provider. injectMembers rejects a null
 * activity and then assigns provider.get(). The static injectMRestService does the same assignment
 * with a provider passed in, without the null check.
 */
package com.lanrera.views.activities;

import com.lanrera.services.networkservice.restservice.RestService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  private final Provider<RestService> mRestServiceProvider;

  public DashboardActivity_MembersInjector(Provider<RestService> mRestServiceProvider) {  
    // This check runs only when JVM assertions are enabled.
    assert mRestServiceProvider != null;
    this.mRestServiceProvider = mRestServiceProvider;
  }

  public static MembersInjector<DashboardActivity> create(Provider<RestService> mRestServiceProvider) {  
      return new DashboardActivity_MembersInjector(mRestServiceProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether that yields a shared or a new RestService depends
    // on the provider's binding.
    instance.mRestService = mRestServiceProvider.get();
  }

  /**
   * Assigns directly from the given provider; a null instance would throw NullPointerException at
   * the field write.
   */
  public static void injectMRestService(DashboardActivity instance, Provider<RestService> mRestServiceProvider) {  
    instance.mRestService = mRestServiceProvider.get();
  }
}
