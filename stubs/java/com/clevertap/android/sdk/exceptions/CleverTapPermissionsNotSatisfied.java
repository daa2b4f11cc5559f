// Stand-in for CleverTap's CleverTapPermissionsNotSatisfied (com.clevertap.android.sdk.exceptions; no served SDK has the called API).
package com.clevertap.android.sdk.exceptions;

/** Declared by CleverTapAPI.getInstance; the stand-in needs no permissions, so it is never thrown. */
public class CleverTapPermissionsNotSatisfied extends Exception {
}
