// Stand-in for the forked android-crop library's Crop (com.soundcloud.android.crop); the served 1.0.1 lacks of(Uri, Uri, boolean).
// ImageProperties in this package is a first-commit file and stays in src/main/java.
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

/**
 * Builds the request for CropImageActivity: the source image, the output Uri to write the crop to,
 * and the aspect. The caller's onActivityResult gets RESULT_OK under its request code once the
 * output is written.
 */
public class Crop {
    static final String EXTRA_ASPECT_X = "aspect_x";
    static final String EXTRA_ASPECT_Y = "aspect_y";
    static final String EXTRA_FLAG = "fork_flag";

    private final Intent cropIntent;

    /**
     * The third argument comes from the fork; every caller passes true and what it switched is not
     * known, so it is only handed on with the request.
     */
    private Crop(Uri source, Uri destination, boolean flag) {
        cropIntent = new Intent();
        cropIntent.setData(source);
        cropIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, destination);
        cropIntent.putExtra(EXTRA_FLAG, flag);
    }

    public static Crop of(Uri source, Uri destination, boolean flag) {
        return new Crop(source, destination, flag);
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
    }

    public Crop asSquare() {
        cropIntent.putExtra(EXTRA_ASPECT_X, 1);
        cropIntent.putExtra(EXTRA_ASPECT_Y, 1);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(context), requestCode);
    }

    private Intent getIntent(Context context) {
        cropIntent.setClass(context, CropImageActivity.class);
        return cropIntent;
    }
}
