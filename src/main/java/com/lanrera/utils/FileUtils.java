package com.lanrera.utils;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * New files for photos taken by the camera or written by the crop, in the app's image folder on
 * external storage.
 */
public class FileUtils {

    public static final int MEDIA_TYPE_IMAGE = 1;

    /**
     * A Uri for a new, not yet existing JPEG file, or null for any type other than
     * MEDIA_TYPE_IMAGE or when the folder cannot be made.
     */
    public static Uri getOutputMediaFileUri(int type) {
        if (type != MEDIA_TYPE_IMAGE) {
            return null;
        }
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory(),
                ZYKConstants.VEE_FOLDER_NAME + File.separator + ZYKConstants.VEE_IMAGES_FOLDER_NAME);
        if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
            Logging.log("failed to create directory " + mediaStorageDir.getPath());
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File mediaFile = new File(mediaStorageDir, "IMG_" + timeStamp + ".jpeg");
        return Uri.fromFile(mediaFile);
    }
}
