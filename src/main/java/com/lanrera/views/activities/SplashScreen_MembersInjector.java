/*
 * Fills a SplashScreen's injected fields from two Dagger providers. create and the constructor
 * only store the providers. injectMembers rejects a null instance with NullPointerException, then
 * assigns mRestService and mAnimationUtils, taking a value from each provider on every call.
 */
package com.lanrera.views.activities;

import com.lanrera.services.networkservice.restservice.RestService;
import com.lanrera.utils.AnimationUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreen_MembersInjector implements MembersInjector<SplashScreen> {
  private final Provider<RestService> mRestServiceProvider;

  private final Provider<AnimationUtils> mAnimationUtilsProvider;

  public SplashScreen_MembersInjector(
      Provider<RestService> mRestServiceProvider,
      Provider<AnimationUtils> mAnimationUtilsProvider) {
    assert mRestServiceProvider != null;
    this.mRestServiceProvider = mRestServiceProvider;
    assert mAnimationUtilsProvider != null;
    this.mAnimationUtilsProvider = mAnimationUtilsProvider;
  }

  public static MembersInjector<SplashScreen> create(
      Provider<RestService> mRestServiceProvider,
      Provider<AnimationUtils> mAnimationUtilsProvider) {
    return new SplashScreen_MembersInjector(mRestServiceProvider, mAnimationUtilsProvider);
  }

  @Override
  public void injectMembers(SplashScreen instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mRestService = mRestServiceProvider.get();
    instance.mAnimationUtils = mAnimationUtilsProvider.get();
  }

  /**
   * Assigns only mAnimationUtils from the given provider, leaving mRestService unchanged; with a
   * null instance it fails on the assignment itself.
   */
  public static void injectMAnimationUtils(
      SplashScreen instance, Provider<AnimationUtils> mAnimationUtilsProvider) {
    instance.mAnimationUtils = mAnimationUtilsProvider.get();
  }
}
