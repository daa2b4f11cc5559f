/*
 * An AsyncTask that downloads the image at mediaUrl in doInBackground. In onPostExecute, on the
 * main thread, it completes the caller's NotificationCompat.Builder and posts it under id 1. When
 * a bitmap is decoded the notification uses BigPictureStyle with summaryText. When the URL does
 * not start with "http", the download fails or decoding gives null, it uses BigTextStyle with the
 * message.
 */
package com.lanrera.receivers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;

import com.cyrivex.R;
import com.lanrera.utils.Logging;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the image of an incoming image or location chat message and then shows the chat
 * notification with it as a big picture. Without the image the notification shows the text only.
 */
public class NotificationAysncTask extends AsyncTask<Void, Void, Bitmap> {

    private final Context context;
    private final String mediaUrl;
    private final Intent notificationIntent;
    private final NotificationCompat.Builder builder;
    private final String message;
    private final CharSequence contentTitle;
    private final String summaryText;
    private final NotificationManager notificationManager;

    public NotificationAysncTask(Context context, String mediaUrl, Intent notificationIntent,
                                 NotificationCompat.Builder builder, String message, CharSequence contentTitle,
                                 String summaryText, NotificationManager notificationManager) {
        // Keeping the application context means no shorter-lived Context is held while the
        // download runs.
        this.context = context.getApplicationContext();
        this.mediaUrl = mediaUrl;
        this.notificationIntent = notificationIntent;
        this.builder = builder;
        this.message = message;
        this.contentTitle = contentTitle;
        this.summaryText = summaryText;
        this.notificationManager = notificationManager;
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        // Only URLs starting with "http" are fetched, which includes "https". Anything else falls
        // back to the text style.
        if (mediaUrl == null || !mediaUrl.startsWith("http")) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mediaUrl).openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            // decodeStream returns null for data it cannot decode, which also leads to the text
            // style.
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (Exception e) {
            Logging.log(e.getMessage());
            return null;
        } finally {
            // Disconnect runs on every path, whether the download succeeds or fails.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // A fresh action per notification makes this intent differ from earlier ones under
        // Intent.filterEquals. With the fixed request code 10, FLAG_UPDATE_CURRENT therefore
        // creates a new PendingIntent instead of overwriting the extras of an older notification
        // still showing.
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent contentIntent = PendingIntent.getActivity(context, 10, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle(contentTitle);
        builder.setContentText(message);
        builder.setTicker(message);
        builder.setContentIntent(contentIntent);
        builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (bitmap != null) {
            builder.setLargeIcon(bitmap);
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).setSummaryText(summaryText));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        }
        // The fixed id 1 means each such notification replaces the previous one rather than
        // stacking.
        notificationManager.notify(1, builder.build());
    }
}
