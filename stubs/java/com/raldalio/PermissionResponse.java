// Stand-in for the runtime-permission helper com.raldalio (no artifact to be had), written from its callers.
package com.raldalio;

/** The outcome of one permission request: granted only if every permission asked for was granted. */
public class PermissionResponse {
    private final boolean granted;

    PermissionResponse(boolean granted) {
        this.granted = granted;
    }
}
