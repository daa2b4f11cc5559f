/*
 * Screen helpers: dp-to-pixel conversion, size-bounded decoding of images from content uris, a
 * two-button confirm dialog and an in-layout force-update prompt. getCompressedBitmap reads the
 * image twice through decode, first only for its size and then for the pixels at the chosen sample
 * size. The update prompt rebuilds the given container's children on each call and reports Later
 * through the app's event bus.
 */
package com.lanrera.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrera.YTTAppApplication;
import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;

import java.io.IOException;
import java.io.InputStream;

public class UiUtils {

    /**
     * Longest side, in pixels, of a bitmap from getCompressedBitmap.
     */
    private static final int MAX_IMAGE_SIZE = 1024;

    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // densityDpi divided by 160 is the dp scale, so at 480 dpi, 10 dp becomes 30 px.
        return dp * (metrics.densityDpi / 160f);
    }

    /**
     * Decodes the image at the uri, scaled down by a power of two until its longest side is at
     * most MAX_IMAGE_SIZE. Null when the image cannot be read.
     */
    public static Bitmap getCompressedBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        // The application context is used, so the uri is opened through the app-wide content
        // resolver and no activity is held.
        Context context = YTTAppApplication.getmApplicationContext();
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This first pass only fills outWidth and outHeight and yields no bitmap, so its result is
        // ignored.
        decode(context, uri, bounds);
        int sampleSize = 1;
        // For a 4000x3000 image the longest side per step is 4000, 2000, then 1000, so sampleSize
        // ends at 4 and the decode is about 1000x750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_IMAGE_SIZE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return decode(context, uri, options);
    }

    /**
     * A fresh stream is opened per call, because a stream consumed by the first pass cannot be
     * read again. A uri that cannot be opened gives null.
     */
    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            return BitmapFactory.decodeStream(inputStream, null, options);
        } catch (IOException e) {
            Logging.log(e.getMessage());
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    // A close failure is only logged, and the decoded result is still returned.
                    Logging.log(e.getMessage());
                }
            }
        }
    }

    /**
     * A dialog with OK and Edit buttons; OK runs onOk and Edit runs onEdit.
     */
    public static void showConfirmMessage(String title, String message, final Runnable onOk, final Runnable onEdit, Activity activity) {
        // The dialog is not cancelable, so it closes only through one of its two buttons.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the callback runs, so it is already
                        // closing when the callback acts.
                        dialog.dismiss();
                        onOk.run();
                    }
                })
                .setNegativeButton("Edit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onEdit.run();
                    }
                })
                .show();
    }

    /**
     * Shows the update message in the container with an Update button that opens the app's store
     * page and, when showCancel is true, a Later button. Later hides the message and posts
     * SPLASH_REDIRECTION.REDIRECT, which lets the splash go on.
     */
    public static void showForceUpdate(final Activity activity, final LinearLayout container, String message, Boolean showCancel) {
        // Clearing first lets a repeated call replace the earlier prompt instead of stacking more
        // buttons.
        container.removeAllViews();
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        int padding = (int) convertDpToPixel(16, activity);

        TextView messageView = new TextView(activity);
        messageView.setText(message);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setTypeface(AppTypeFaceUtils.getRobotoRegular(activity));
        container.addView(messageView);

        Button updateButton = new Button(activity);
        updateButton.setText("Update");
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt stays in place after Update, so it is still shown when the user comes
                // back from the store.
                Utils.rateApp(activity);
            }
        });
        container.addView(updateButton);

        // A null showCancel is treated like false, which leaves Update as the only button.
        if (showCancel != null && showCancel) {
            Button laterButton = new Button(activity);
            laterButton.setText("Later");
            laterButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                    BusProvider.getInstance().post(AppStateEvents.SPLASH_REDIRECTION.REDIRECT);
                }
            });
            container.addView(laterButton);
        }
        // The container is made visible only after all its children are added.
        container.setVisibility(View.VISIBLE);
    }
}
