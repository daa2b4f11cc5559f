package com.lanrera.services.networkservice;

import android.app.IntentService;
import android.content.Intent;

import com.lanrera.models.chat.ChatSocketManager;

/**
 * @class ChatService
 * @brief Use this service to create socket connection to chat server.
 */
public class ChatService extends IntentService {

    public ChatService(String name){
        super(name);

    }


    public ChatService(){

        super("ChatService");
    }


    protected void onHandleIntent(Intent intent) {

        ChatSocketManager socketManager = new ChatSocketManager(this);
    }
}
