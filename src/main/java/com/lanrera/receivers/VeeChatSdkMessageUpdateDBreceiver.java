/*
 * Writes a delivery status change for one chat message to the local database. The message id and
 * status come from the intent extras, and the database is opened and closed around the single
 * update.
 */
package com.lanrera.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.lanrera.manager.DatabaseManager;
import com.lanrera.models.chat.ChatHistoryDataSource;

public class VeeChatSdkMessageUpdateDBreceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // Either extra may be absent. The value is then null and is passed on to
            // updateMssageStatus as it is.
            String messageId = intent.getStringExtra("message_id");
            String messageStatus = intent.getStringExtra("message_status");
          SQLiteDatabase dbLocal = null;

            // Open and close go through the same DatabaseManager, and the update runs between
            // them.
            dbLocal = DatabaseManager.getInstance(context).openDatabase();
            ChatHistoryDataSource.updateMssageStatus(dbLocal,messageId,messageStatus);
            DatabaseManager.getInstance(context).closeDatabase();
        }
    }
}
