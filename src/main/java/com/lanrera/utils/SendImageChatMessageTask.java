/*
 * The upload runs on a background thread and the follow-up on the UI thread. doInBackground yields
 * the response body as the media url, or null on any failure. onPostExecute then either marks the
 * message failed or fills in the url and hands the message to the chat client. The task changes
 * the very ChatMessage object the caller passed in.
 */
package com.lanrera.utils;

import android.getvee.com.xmpplib.java.com.getvee.models.MessageStatus;
import android.getvee.com.xmpplib.java.com.getvee.xmpp.chat.ChatClientManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lanrera.models.chat.ChatMessage;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import java.io.ByteArrayOutputStream;

/**
 * Sends an image chat message whose image is not uploaded yet: uploads the bitmap to the same
 * upload server as ImageFileUploadTask, puts the returned url in the message's mediaUrl and sends
 * the message as JSON through the chat client. A failed upload marks the message
 * MESSAGE_SEND_FAILED and sends nothing.
 */
public class SendImageChatMessageTask extends AsyncTask<Void, Void, String> {

    private final ChatMessage chatMessage;
    private final Bitmap bitmap;

    public SendImageChatMessageTask(ChatMessage chatMessage, Bitmap bitmap) {
        this.chatMessage = chatMessage;
        this.bitmap = bitmap;
    }

    @Override
    protected String doInBackground(Void... params) {
        // With no bitmap, the null result makes onPostExecute mark the message failed.
        if (bitmap == null) {
            return null;
        }
        String responseString = null;
        HttpClient httpClient = new DefaultHttpClient();
        try {
            HttpPost httpPost = new HttpPost("http://uploads.example:8981/uploadFileNonAsync/1");
            MultipartEntity entity = new MultipartEntity();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG quality 60 of 100 keeps uploads small. The whole compressed image is held in
            // memory as one byte array.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bytes);
            entity.addPart("image", new ByteArrayBody(bytes.toByteArray(), "temp.jpeg"));
            entity.addPart("isResizeRequired", new StringBody("true"));
            httpPost.setEntity(entity);
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity resEntity = response.getEntity();
            // The body is read before the status check, and consumeContent then releases the
            // response stream.
            if (resEntity != null) {
                responseString = EntityUtils.toString(resEntity);
                resEntity.consumeContent();
            }
            int statusCode = response.getStatusLine().getStatusCode();
            // A non-2xx status discards the body, so an error page is never taken as a url. For
            // example, a 404 gives null even when it has a body.
            if (statusCode < 200 || statusCode >= 300) {
                responseString = null;
            }
        } catch (Exception e) {
            Logging.log(e.getMessage());
            responseString = null;
        } finally {
            // A new client is made per task, so its connections are shut down on every path.
            httpClient.getConnectionManager().shutdown();
        }
        return responseString;
    }

    @Override
    protected void onPostExecute(String mediaUrl) {
        super.onPostExecute(mediaUrl);
        // Blank covers a null result from any failure as well as an empty or whitespace-only body.
        if (StringUtils.isBlank(mediaUrl)) {
            chatMessage.setStatus(MessageStatus.MESSAGE_SEND_FAILED);
            return;
        }
        // Trimming removes surrounding whitespace or a trailing newline from the body before it is
        // stored as the url.
        chatMessage.setMediaUrl(mediaUrl.trim());
        // The message goes to its recipient id under its own message id, serialised with the new
        // url to JSON.
        ChatClientManager.sendChatMessage(chatMessage.getToId(), chatMessage.getMessageId(),
                VeeObjectMapper.convertToJson(chatMessage));
    }
}
