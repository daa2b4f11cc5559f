// Stand-in for CleverTap's CleverTapMetaDataNotFoundException (com.clevertap.android.sdk.exceptions; no served SDK has the called API).
package com.clevertap.android.sdk.exceptions;

/** Declared by CleverTapAPI.getInstance; the stand-in needs no metadata, so it is never thrown. */
public class CleverTapMetaDataNotFoundException extends Exception {
}
