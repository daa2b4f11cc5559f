/*
 * Single-instance factory whose get() builds a new AnimationUtils on every call.
 */
package com.lanrera.utils;

import dagger.internal.Factory;

public enum AnimationUtils_Factory implements Factory<AnimationUtils> {
  INSTANCE;

  @Override
  public AnimationUtils get() {  
    return new AnimationUtils();
  }

  public static Factory<AnimationUtils> create() {  
    return INSTANCE;
  }
}
