/*
 * When its alarm broadcast fires, starts ChatService unless the chat client is already connected.
 * The action and request-code constants identify the alarm.
 */
package com.lanrera.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.getvee.com.xmpplib.java.com.getvee.xmpp.chat.ChatClientManager;

import com.lanrera.services.networkservice.ChatService;

/**
 * Alarm receiver to check chat connection or to connect chat connection.
 */
public class ChatConnectionCheckReceiver extends BroadcastReceiver {

    /**
     * Public so that scheduling code can build a matching intent for this receiver.
     */
    public static final String ACTION = "com.lanrera.alarm";
    public static final int REQUEST_CODE = 1023;

    @Override
    public void onReceive(Context context, Intent intent) {
        // An already connected client needs nothing, so repeated alarms leave a live connection
        // alone.
        if (!ChatClientManager.isConnected()) {
            Intent mIntent = new Intent(context, ChatService.class);
            context.startService(mIntent);
        }
    }
}
