// Stand-in for the Facebook SDK's LoginResult (com.facebook.login); Facebook sign-in is a service that is not rebuilt.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
