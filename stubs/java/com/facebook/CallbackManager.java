// Stand-in for the Facebook SDK's CallbackManager (com.facebook); Facebook sign-in is a service that is not rebuilt.
package com.facebook;

import android.content.Intent;

/**
 * The activity hands every onActivityResult to it; results under a request code a callback was
 * registered for (the login's) go to that callback.
 */
public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
