/*
 * Supplies RestService instances on request by delegating each get() to the module's
 * provideRestService. The module is given once at creation and reused for every call.
 */
package com.lanrera.modules;

import com.lanrera.services.networkservice.restservice.RestService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RestServiceManagerModule_ProvideRestServiceFactory
  implements Factory<RestService> {
  private final RestServiceManagerModule module;

  public RestServiceManagerModule_ProvideRestServiceFactory(
          RestServiceManagerModule module) {  
    // The assert only runs when assertions are enabled, so a null module normally fails later, on
    // the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public RestService get() {  
    // A null from the provider method throws NullPointerException with this message instead of
    // passing null into the object graph.
    return Preconditions.checkNotNull(
        module.provideRestService(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestService> create(RestServiceManagerModule module) {  
    return new RestServiceManagerModule_ProvideRestServiceFactory(module);
  }
}
