package com.lanrera.utils;

import javax.inject.Inject;

/**
 * Injected into SplashScreen through AnimationUtils_Factory, which builds a new one per injection.
 */
public class AnimationUtils {

    @Inject
    public AnimationUtils() {
    }
}
