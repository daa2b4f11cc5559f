/*
 * Uploads one bitmap as a JPEG in a multipart POST on a background thread, then posts an
 * UploadedEvent for messageId on the event bus. A 2xx response body becomes the event's path with
 * the given type; otherwise the event has an empty path and the ERROR type. It works like
 * ImageFileUploadTask but uses a different endpoint path and has no progress view.
 */
package com.lanrera.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lanrera.data.events.AppStateEvents;
import com.lanrera.data.events.BusProvider;

import java.io.ByteArrayOutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class ImageFileUploadTaskAsync extends AsyncTask<Bitmap, String, String> {

    private Bitmap bitmap;
    private String messageId;
    private AppStateEvents.UPLOAD_TYPE type;
    public ImageFileUploadTaskAsync(String messageId, Bitmap bitmap,
                               AppStateEvents.UPLOAD_TYPE type) {
        this.bitmap = bitmap;
        this.type = type;
        this.messageId = messageId;
    }
    @Override
    protected String doInBackground(Bitmap... params) {
        String responseString = null;
        // Each upload gets its own client, and it is shut down in finally on every path.
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpContext localContext = new BasicHttpContext();
            HttpPost httpPost = new HttpPost("http://uploads.example:8981/uploadFile/1");
            MultipartEntity entity = new MultipartEntity();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Compresses to JPEG at quality 60 of 100 into an in-memory byte array.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bytes);
            byte[] data = bytes.toByteArray();
            entity.addPart("image", new ByteArrayBody(data, "temp.jpeg"));
            entity.addPart("isResizeRequired", new StringBody("true"));
            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost, localContext);
            HttpEntity resEntity = response.getEntity();
            // Integer division keeps only 2xx codes. For example, 200 / 100 = 2 is read, while 500
            // / 100 = 5 is not.
            if (resEntity != null && response.getStatusLine().getStatusCode() / 100 == 2) {
                responseString = EntityUtils.toString(resEntity);
            }
            if (resEntity != null) {
                resEntity.consumeContent();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting here means a failure after the body was read still posts an ERROR event.
            responseString = null;
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return responseString;
    }

    @Override
    protected void onPostExecute(String resultPath) {
        super.onPostExecute(resultPath);

        // Runs on the UI thread; a null result, from any failure, becomes an ERROR event with an
        // empty path.
        if (resultPath != null) {
            AppStateEvents.UploadedEvent event = new AppStateEvents.UploadedEvent(messageId,
                    resultPath, type);
            BusProvider.getInstance().post(event);
        } else {
            AppStateEvents.UploadedEvent event = new AppStateEvents.UploadedEvent(messageId,
                    "", AppStateEvents.UPLOAD_TYPE.ERROR);
            BusProvider.getInstance().post(event);
        }
    }


}
