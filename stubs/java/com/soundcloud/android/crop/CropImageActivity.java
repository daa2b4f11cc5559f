// Stand-in for the forked android-crop library's CropImageActivity (com.soundcloud.android.crop), the screen Crop starts.
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the source image to the requested aspect (a square for asSquare()), centred, writes it as
 * JPEG to the output Uri and finishes with RESULT_OK and the output Uri as data. If the image cannot
 * be read or written it finishes with RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {
    private static final String TAG = "CropImageActivity";
    /** Large sources are decoded at a reduced size so that the crop fits in memory. */
    private static final int MAX_DECODE_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        final Uri source = getIntent().getData();
        final Uri output = getIntent().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        final int aspectX = getIntent().getIntExtra(Crop.EXTRA_ASPECT_X, 0);
        final int aspectY = getIntent().getIntExtra(Crop.EXTRA_ASPECT_Y, 0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean written = false;
                try {
                    written = crop(source, output, aspectX, aspectY);
                } finally {
                    final boolean done = written;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (done) {
                                setResult(RESULT_OK, new Intent().setData(output).putExtra(MediaStore.EXTRA_OUTPUT, output));
                            } else {
                                setResult(RESULT_CANCELED);
                            }
                            finish();
                        }
                    });
                }
            }
        }, "crop").start();
    }

    private boolean crop(Uri source, Uri output, int aspectX, int aspectY) {
        if (source == null || output == null) {
            return false;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(source, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap image = decode(source, options);
            if (image == null) {
                return false;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            if (aspectX > 0 && aspectY > 0) {
                // The largest centred area with the requested aspect.
                if (width * aspectY > height * aspectX) {
                    width = height * aspectX / aspectY;
                } else {
                    height = width * aspectY / aspectX;
                }
            }
            Bitmap cropped = Bitmap.createBitmap(image, (image.getWidth() - width) / 2, (image.getHeight() - height) / 2,
                    width, height);
            // A file Uri is written directly, as ContentResolver itself reads one.
            OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                    : getContentResolver().openOutputStream(output);
            if (out == null) {
                return false;
            }
            try {
                return cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException | SecurityException e) {
            Log.w(TAG, "crop failed: " + e);
            return false;
        }
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
