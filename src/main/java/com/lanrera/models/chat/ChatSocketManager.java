/*
 * Connects the shared XMPP chat client with the credentials stored by IdentityManager, doing all
 * its work in the constructor. When the server rejects those credentials, a listener asks the REST
 * service for a fresh chat password and stores it back through IdentityManager. After starting the
 * client, the constructor arms a repeating alarm that keeps the connection checked.
 */
package com.lanrera.models.chat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.getvee.com.xmpplib.java.com.getvee.listeners.XmppConnectionListner;
import android.getvee.com.xmpplib.java.com.getvee.xmpp.chat.ChatClientManager;

import com.velvovex.ytt.common.dto.UserAuthenticationDTO;
import com.lanrera.YTTAppApplication;
import com.lanrera.models.IdentityManager;
import com.lanrera.receivers.ChatConnectionCheckReceiver;
import com.lanrera.utils.StringUtils;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChatSocketManager {
    private String AUTH_EXCEPTION_MESSAGE = "not-authorized";

    public ChatSocketManager(Context context) {
        // Runs only when a username and a password are both stored and the client is not already
        // connected. Otherwise nothing is started and no alarm is set.
        if (StringUtils.isNotBlank(IdentityManager.getChatUsername(context)) &&
                !ChatClientManager.isConnected() && StringUtils.isNotBlank(IdentityManager.getChatPassword(context))) {
            String hostName = "chat.host.example";
            String userName = IdentityManager.getChatUsername(context);
            String password = IdentityManager.getChatPassword(context);

            // Port 5222 is the standard XMPP client port.
            ChatClientManager.initChatClient(userName, hostName, password, 5222, context, "com.cyrivex.veeChatSdkNotify",
                    "com.cyrivex.veeChatSdkMessageUpdateNotify", "Admin", new XmppConnectionListner() {
                        @Override
                        public void onConnected() {
                        }

                        @Override
                        public void onError(String ex) {
                            // Refresh the chat password when the server rejects the credentials
                            if (ex.contains(AUTH_EXCEPTION_MESSAGE)) {
                                YTTAppApplication.getInstance().getRestService().updateChatCredential(new Callback<UserAuthenticationDTO>() {
                                    @Override
                                    public void success(UserAuthenticationDTO userAuthenticationDTO, Response response) {
                                        // The new password is only stored here. This callback does
                                        // not reconnect the client itself.
                                        IdentityManager.setChatPassword(userAuthenticationDTO.getChatPassword(), context);
                                    }

                                    @Override
                                    public void failure(RetrofitError error) {
                                    }
                                });
                            }
                        }

                    });

            // From now on ChatConnectionCheckReceiver checks the connection every minute and has
            // ChatService connect again when it is lost.
            Intent checkIntent = new Intent(context, ChatConnectionCheckReceiver.class);
            checkIntent.setAction(ChatConnectionCheckReceiver.ACTION);
            // The same request code, action and FLAG_UPDATE_CURRENT give the same PendingIntent
            // each time, so when this constructor runs again AlarmManager replaces the earlier
            // schedule instead of adding a second one.
            PendingIntent checkPending = PendingIntent.getBroadcast(context, ChatConnectionCheckReceiver.REQUEST_CODE, checkIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The first check comes one minute from now, then about every minute after that.
            // Inexact repeating lets the system batch the wakeups, and RTC_WAKEUP wakes the device
            // for them.
            alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60000L, 60000L, checkPending);
        }
    }
}
