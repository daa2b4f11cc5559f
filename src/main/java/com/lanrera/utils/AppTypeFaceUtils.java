/*
 * Static lookups that load app fonts from the asset folder by file name, one method per font face.
 */
package com.lanrera.utils;

import android.content.Context;
import android.graphics.Typeface;

public class AppTypeFaceUtils {


    /**
     * Each call creates a new Typeface from the asset and caches nothing, so callers that apply a
     * font often should keep the result. Asset names must match the packaged files exactly,
     * including letter case.
     */
    public static Typeface getDigital(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "digital.ttf");
    }

    public static Typeface getRobotoMedium(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "ROBOTO-MEDIUM_2.TTF");
    }

    public static Typeface getRobotoMediumItalic(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "ROBOTO-MEDIUMITALIC_2.TTF");
    }


    public static Typeface getRobotoRegular(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "ROBOTO-REGULAR_1.TTF");
    }

    public static Typeface getRobotoLight(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "ROBOTO-LIGHT_2.TTF");
    }

    public static Typeface getRobotoThin(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "ROBOTO-THIN_2.TTF");
    }

    public static Typeface getRobotoBold(Context context){
        return Typeface.createFromAsset(context.getAssets(), "Roboto-Bold.ttf");
    }
}
