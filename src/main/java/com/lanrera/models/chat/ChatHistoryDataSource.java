/*
 * Static helpers over two SQLite tables: TABLE_CHAT_HISTORY, whose message rows are grouped by
 * channel_id and matched by message_id, and TABLE_PAIR_DETAIL, which holds contact rows matched by
 * channel or user id. createMessage and createMessageNew open and close the shared database
 * through DatabaseManager themselves, while every other method works on an SQLiteDatabase the
 * caller has already opened and leaves closing to that caller. The reader methods walk a cursor
 * into lists or beans and swallow any exception, returning whatever was gathered before it. Text
 * status codes stored in message_status are turned into MessageStatus values by
 * getMessageDeliveryStatus.
 */
package com.lanrera.models.chat;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.getvee.com.xmpplib.java.com.getvee.models.MessageStatus;
import android.os.Environment;
import android.util.Log;

import com.lanrera.YTTAppApplication;
import com.lanrera.manager.DatabaseManager;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;

public class ChatHistoryDataSource {

    /**
     * Text codes written to message_status; getMessageDeliveryStatus maps each one to a
     * MessageStatus value.
     */
    public static final String MESSAGE_WAITING_STATUS = "1";
    public static final String MESSAGE_SENT_STATUS = "2";
    public static final String MESSAGE_DELIVERED_STATUS = "3";
    public static final String MESSAGE_SEEN_STATUS = "4";
    private static final String TAG = ChatHistoryDataSource.class.getName();
    /**
     * Queries pick columns by index into this array: 0 id, 1 channel_id, 3 message_id, 4 message,
     * 6 entry_date, 7 message_status. Reordering it changes every query, and columns such as
     * to_user_id and message_type are written as literals instead.
     */
    public static String[] allColumnsTableChatHistory = {"id", "channel_id",
            "from_user_id", "message_id", "message", "message_date", "entry_date", "message_status"};
    /**
     * getAllPairDetails and getPairDetail read "select *" results by position 1 to 9, which
     * assumes the table's column order matches this array.
     */
    public static String[] allColumnsTablePairDetail = {"id", "pair_channel_id",
            "pair_user_id", "pair_profile_pic", "pair_name", "pair_location", "pair_device", "pair_save_history", "pair_last_activity", "pair_last_message"};

    /**
     * Inserts a new message and returns true, but if a row with this message_id already exists it
     * only overwrites that row's status and returns false. Example: a second call for the same id
     * with status "3" leaves the text untouched, sets message_status to "3" and returns false.
     */
    public static boolean createMessage(String channel_id, String fromId, String toId, String message, String message_date, String message_id, String messageType, String messageStatus) {
        SQLiteDatabase database = DatabaseManager.getInstance(YTTAppApplication.getmApplicationContext()).openDatabase();
        // The row count of this lookup by message_id chooses between the insert and the status
        // update.
        Cursor cursor = database.rawQuery("select * from TABLE_CHAT_HISTORY where message_id " + " =?", new String[]{String.valueOf(message_id)});
        boolean flag = true;
        if (cursor.getCount() == 0) {
            ContentValues values = new ContentValues();
            values.put("channel_id", channel_id);
            values.put("from_user_id", fromId);
            values.put("to_user_id", toId);
            values.put("message_id", message_id);
            values.put("message", message);
            values.put("message_date", message_date);
            values.put("message_type", messageType);
            values.put("message_status", messageStatus);

            if (database != null) {
                // If the insert hits a uniqueness constraint, the existing row is replaced instead
                // of the insert failing.
                database.insertWithOnConflict("TABLE_CHAT_HISTORY", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } else {
            updateMssageStatus(database, message_id, messageStatus);
            flag = false;
        }
        cursor.close();

        // Pairs with the openDatabase call at the start, so each call to this method opens and
        // releases the database once.
        DatabaseManager.getInstance(YTTAppApplication.getmApplicationContext()).closeDatabase();
        return flag;
    }


    /**
     * Same insert-or-update-status flow as createMessage, plus the self_destruct, is_secret,
     * duration and mediaUrl columns. The two flags are stored as ints, and
     * getAllMessagesBYChannelAndCount reads 1 as true.
     */
    public static boolean createMessageNew(String channel_id, String fromId, String toId, String message, String message_date, String message_id, String messageType, String messageStatus, int isSecret, int isSefDestructed, int duration, String url) {
        SQLiteDatabase database = DatabaseManager.getInstance(YTTAppApplication.getmApplicationContext()).openDatabase();
        Cursor cursor = database.rawQuery("select * from TABLE_CHAT_HISTORY where message_id " + " =?", new String[]{String.valueOf(message_id)});
        boolean flag = true;
        if (cursor.getCount() == 0) {
            ContentValues values = new ContentValues();
            values.put("channel_id", channel_id);
            values.put("from_user_id", fromId);
            values.put("to_user_id", toId);
            values.put("message_id", message_id);
            values.put("message", message);
            values.put("message_date", message_date);
            values.put("message_type", messageType);
            values.put("message_status", messageStatus);
            values.put("self_destruct", isSefDestructed);
            values.put("is_secret", isSecret);
            values.put("duration", duration);
            values.put("mediaUrl", url);

            if (database != null) {
                database.insertWithOnConflict("TABLE_CHAT_HISTORY", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        } else {
            updateMssageStatus(database, message_id, messageStatus);
            flag = false;
        }
        cursor.close();
        DatabaseManager.getInstance(YTTAppApplication.getmApplicationContext()).closeDatabase();
        return flag;
    }


    /**
     * Collects the message_id of each row in the channel whose entry_date equals date. The query
     * returns the highest id first and each result is inserted at index 0, so the ids end up in
     * ascending id order ahead of anything already in the list. Example: rows with ids 5, 4, 3
     * holding c, b, a give [a, b, c, ...existing entries].
     */
    public static ArrayList<String> getAllMessagesIdsBYDateANDChannel(SQLiteDatabase database, String channelId, String date, ArrayList<String> arrListMessages) {
        if (arrListMessages == null) {
            arrListMessages = new ArrayList<String>();
        }
        try {
            if (database != null) {
                Cursor mCursor = database.rawQuery("select " + allColumnsTableChatHistory[3] + " from TABLE_CHAT_HISTORY where " + allColumnsTableChatHistory[1] + "=? and " + allColumnsTableChatHistory[6] + "=?" + " ORDER BY " + allColumnsTableChatHistory[0] + " DESC", new String[]{String.valueOf(channelId), String.valueOf(date)});
                try {
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    for (int i = 0; i < mCursor.getCount(); i++) {
                        // Rows with a null message_id are skipped rather than added as null
                        // entries.
                        if (mCursor.getString(0) != null) {
                            arrListMessages.add(0, mCursor.getString(0));
                        }
                        mCursor.moveToNext();
                    }
                }
                } finally {
                    mCursor.close();
                }
            }
        } catch (Exception e) {
        }
        return arrListMessages;
    }

    /**
     * Builds a ChatMessage for every row of the channel. With no ORDER BY, the list follows
     * whatever order SQLite returns, and the stored message_type is not set on the built messages.
     */
    public static ArrayList<ChatMessage> getAllMessagesBYChannelNew(SQLiteDatabase database, String channelId) {
        ArrayList<ChatMessage> arrListMessages = new ArrayList<ChatMessage>();
        try {
            if (database != null) {
                Cursor mCursor = database.rawQuery("select " + allColumnsTableChatHistory[2] + "," +
                        "" + allColumnsTableChatHistory[3] + "," +
                        "" + allColumnsTableChatHistory[4] + "," +
                        "" + allColumnsTableChatHistory[5] + "," +
                        "" + allColumnsTableChatHistory[7] + "," +
                        "to_user_id," +
                        "message_type" +
                        " from TABLE_CHAT_HISTORY where " + allColumnsTableChatHistory[1] + "=?", new String[]{String.valueOf(channelId)});
                try {
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    for (int i = 0; i < mCursor.getCount(); i++) {

                        String fromId = mCursor.getString(0);
                        String messageId = mCursor.getString(1);
                        String message = mCursor.getString(2);
                        String messageDate = mCursor.getString(3);
                        String messageStatus = mCursor.getString(4);
                        String toId = mCursor.getString(5);
                        String messagetype = mCursor.getString(6);

                        ChatMessage chatBean = new ChatMessage.Builder().
                                fromId(fromId).messageId(messageId).
                                toId(toId).message(message).timeInMilli(messageDate).status(getMessageDeliveryStatus(messageStatus)).build();
                        arrListMessages.add(chatBean);
                        mCursor.moveToNext();
                    }

                }
                } finally {
                    mCursor.close();
                }
            }
        } catch (Exception e) {
        }
        return arrListMessages;
    }

    /**
     * Maps a stored code to MessageStatus: "200" (HTTP_OK) to RECEIVED_BY_SERVER, "1" to
     * SENT_WAITING_FOR_ACK, "2" to SEND_TO_SERVER, "3" to DELIVERD and "4" to SEEN. Any other
     * string stays READY_TO_SEND. A null argument throws NullPointerException, and inside the
     * readers that exception ends the loop and they return a partial list.
     */
    public static MessageStatus getMessageDeliveryStatus(String messageStatus) {
        MessageStatus status = MessageStatus.MESSAGE_READY_TO_SEND;

        // The codes are all distinct, so at most one of these checks matches even though the later
        // ones are separate ifs.
        if (messageStatus.equals(HttpURLConnection.HTTP_OK + "")) {
            status = MessageStatus.MESSAGE_RECEIVED_BY_SERVER;
        } else if (messageStatus.equals(MESSAGE_WAITING_STATUS)) {
            status = MessageStatus.MESSAGE_SENT_WAITING_FOR_ACK;
        }
        if (messageStatus.equals(MESSAGE_SENT_STATUS)) {
            status = MessageStatus.MESSAGE_SEND_TO_SERVER;
        }
        if (messageStatus.equals(MESSAGE_DELIVERED_STATUS)) {
            status = MessageStatus.MESSASGE_DELIVERD;
        }
        if (messageStatus.equals(MESSAGE_SEEN_STATUS)) {
            status = MessageStatus.MESSAGE_SEEN;
        }
        return status;
    }

    /**
     * Returns one page of at most 10 messages from the channel, highest id first, after skipping
     * count rows. Example: count 0 gives the ten highest ids and count 10 the next ten. count is
     * concatenated into the SQL text, while channelId is bound as a parameter.
     */
    public static ArrayList<ChatMessage> getAllMessagesBYChannelAndCount(SQLiteDatabase database, String channelId, Integer count) {
        ArrayList<ChatMessage> arrListMessages = new ArrayList<ChatMessage>();
        try {
            if (database != null) {
                Cursor mCursor = database.rawQuery("select " + allColumnsTableChatHistory[2]
                        + "," + allColumnsTableChatHistory[3] + ","
                        + allColumnsTableChatHistory[4] + ","
                        + allColumnsTableChatHistory[5] + ","
                        + allColumnsTableChatHistory[7] + ","
                        + "to_user_id,"
                        + "message_type,"
                        + "self_destruct,"
                        + "is_secret,"
                        + "duration,"
                        + "mediaUrl"
                        + " from TABLE_CHAT_HISTORY where "
                        + allColumnsTableChatHistory[1] + "=?"
                        + " ORDER BY " + allColumnsTableChatHistory[0] + " DESC "
                        + " LIMIT 10" + " OFFSET " + count, new String[]{String.valueOf(channelId)});
                try {
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    for (int i = 0; i < mCursor.getCount(); i++) {

                        String fromId = mCursor.getString(0);
                        String messageId = mCursor.getString(1);
                        final String message = mCursor.getString(2);
                        String messageDate = mCursor.getString(3);
                        String messageStatus = mCursor.getString(4);
                        String toId = mCursor.getString(5);
                        String messagetype = mCursor.getString(6);
                        // The flags are read as ints and become true only when they equal 1.
                        // mediaUrl is passed as both the media URL and the local URI.
                        int selfDestruct = mCursor.getInt(7);
                        int secert = mCursor.getInt(8);
                        int duration = mCursor.getInt(9);
                        String mediaUrl = mCursor.getString(10);
                        MessageStatus mS = getMessageDeliveryStatus(messageStatus);
                        ChatMessage chatBean = new ChatMessage.Builder().
                                fromId(fromId).messageType(messagetype).messageId(messageId).
                                toId(toId).message(message)
                                .isSecret(secert == 1)
                                .selfDescrutced(selfDestruct == 1)
                                .mediaUrl(mediaUrl)
                                .localURI(mediaUrl)
                                .timeInMilli(messageDate).status(mS).build();
                        // A non-text message whose status maps to READY_TO_SEND or SEND_FAILED is
                        // returned as SEND_FAILED. A text message keeps READY_TO_SEND. A null
                        // message type throws here, and the swallowed exception cuts the page
                        // short.
                        if((mS.equals(MessageStatus.MESSAGE_READY_TO_SEND) || mS.equals(MessageStatus.MESSAGE_SEND_FAILED)) && !chatBean.getMessageType().equals("text")){
                            chatBean.setStatus(MessageStatus.MESSAGE_SEND_FAILED);
                        }

                        arrListMessages.add(chatBean);
                        // Writes each loaded message and its time to standard error.
                        System.err.println("message -> " + chatBean.getMessage());
                        System.err.println("message time -> " + chatBean.getTimeInMilli());
                        mCursor.moveToNext();
                    }

                }
                } finally {
                    mCursor.close();
                }
            }
        } catch (Exception e) {
        }
        return arrListMessages;
    }

    /**
     * Lists each distinct entry_date of the channel, ordered by id descending, and skips null
     * dates.
     */
    public static ArrayList<String> getUniqueDates(SQLiteDatabase database, String channelId) {
        ArrayList<String> arrListDates = new ArrayList<String>();
        try {
            if (database != null) {
                Cursor mCursor = database.rawQuery("select DISTINCT " + allColumnsTableChatHistory[6] + " from TABLE_CHAT_HISTORY where " + allColumnsTableChatHistory[1] + "=?" + " ORDER BY " + allColumnsTableChatHistory[0] + " DESC", new String[]{String.valueOf(channelId)});
                try {
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    for (int i = 0; i < mCursor.getCount(); i++) {
                        if (mCursor.getString(0) != null) {
                            arrListDates.add(mCursor.getString(0));
                        }
                        mCursor.moveToNext();
                    }
                }
                } finally {
                    mCursor.close();
                }
            }
        } catch (Exception e) {
        }
        return arrListDates;
    }


    /**
     * Adds a pair row; pair_last_activity and pair_last_message are left unset. No check for an
     * existing row with the same channel or user is made here.
     */
    public static void addPairEntry(SQLiteDatabase database, String pairChannelId, String pairUserId, String pairProfilePic, String pairName, String pairLocation, String pairDevice, String pairSaveHistory) {
        ContentValues values = new ContentValues();
        values.put(allColumnsTablePairDetail[1], pairChannelId);
        values.put(allColumnsTablePairDetail[2], pairUserId);
        values.put(allColumnsTablePairDetail[3], pairProfilePic);
        values.put(allColumnsTablePairDetail[4], pairName);
        values.put(allColumnsTablePairDetail[5], pairLocation);
        values.put(allColumnsTablePairDetail[6], pairDevice);
        values.put(allColumnsTablePairDetail[7], pairSaveHistory);
        if (database != null) {
            database.insert("TABLE_PAIR_DETAIL", null, values);
        }
    }

    /**
     * Removes the pair row and then all chat history for that channel. The two deletes run outside
     * a transaction, so a failure between them can leave the history in place.
     */
    public static void deletePairEntry(SQLiteDatabase database, String pairChannelId) {
        String deletePair = "DELETE from TABLE_PAIR_DETAIL where " + allColumnsTablePairDetail[1] + "=?";
        String deletePairChat = "DELETE from TABLE_CHAT_HISTORY where " + allColumnsTableChatHistory[1] + "=?";
        if (database != null) {
            database.execSQL(deletePair, new Object[]{String.valueOf(pairChannelId)});
            database.execSQL(deletePairChat, new Object[]{String.valueOf(pairChannelId)});
        }
    }

    /**
     * Reads every pair row into a bean, skipping position 0 (id). Returns an empty list when the
     * table is empty or the query fails.
     */
    public static ArrayList<PairDetailBean> getAllPairDetails(SQLiteDatabase database) {
        ArrayList<PairDetailBean> arrListPairs = new ArrayList<PairDetailBean>();
        PairDetailBean pairDetailBean;
        try {
            if (database != null) {
                Cursor mCursor = database.rawQuery("select * from TABLE_PAIR_DETAIL", null);
                try {
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    for (int i = 0; i < mCursor.getCount(); i++) {
                        pairDetailBean = new PairDetailBean();
                        pairDetailBean.setChannelId(mCursor.getString(1));
                        pairDetailBean.setPairUserId(mCursor.getString(2));
                        pairDetailBean.setPairProfilePic(mCursor.getString(3));
                        pairDetailBean.setPairName(mCursor.getString(4));
                        pairDetailBean.setPairLocation(mCursor.getString(5));
                        pairDetailBean.setPairDevice(mCursor.getString(6));
                        pairDetailBean.setPairSaveHistory(mCursor.getString(7));
                        pairDetailBean.setPairLastActivity(mCursor.getString(8));
                        pairDetailBean.setLastMessage(mCursor.getString(9));
                        arrListPairs.add(pairDetailBean);
                        mCursor.moveToNext();
                    }
                }
                } finally {
                    mCursor.close();
                }
            }
        } catch (Exception e) {
        }
        return arrListPairs;
    }

    /**
     * Deletes the rows with this message_id. String.valueOf turns a null argument into the text
     * "null", which would match only a row with that literal id.
     */
    public static void deleteChatMessageFromDB(SQLiteDatabase database, String messageIds) {
        String deletePairChat = "DELETE from TABLE_CHAT_HISTORY where message_id=?";
        if (database != null) {
            database.execSQL(deletePairChat, new Object[]{String.valueOf(messageIds)});
        }
    }

    /**
     * Clears all chat history and leaves TABLE_PAIR_DETAIL untouched.
     */
    public static void deleteAllChatMessageFromDB(SQLiteDatabase database) {
        String deletePairChat = "DELETE from TABLE_CHAT_HISTORY";
        if (database != null) {
            database.execSQL(deletePairChat);
        }
    }

    /**
     * Fills the bean from the first row matching pairUserId. When no row matches or the query
     * fails, it returns an empty bean rather than null. Unlike getAllPairDetails, it does not copy
     * the last message column.
     */
    public static PairDetailBean getPairDetail(SQLiteDatabase database, String pairUserId) {
        PairDetailBean pairDetailBean = new PairDetailBean();
        try {
            if (database != null) {
                Cursor mCursor = database.rawQuery("select * from TABLE_PAIR_DETAIL where " + allColumnsTablePairDetail[2] + "=?", new String[]{String.valueOf(pairUserId)});
                try {
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    pairDetailBean.setChannelId(mCursor.getString(1));
                    pairDetailBean.setPairUserId(mCursor.getString(2));
                    pairDetailBean.setPairProfilePic(mCursor.getString(3));
                    pairDetailBean.setPairName(mCursor.getString(4));
                    pairDetailBean.setPairLocation(mCursor.getString(5));
                    pairDetailBean.setPairDevice(mCursor.getString(6));
                    pairDetailBean.setPairSaveHistory(mCursor.getString(7));
                    pairDetailBean.setPairLastActivity(mCursor.getString(8));
                }
                } finally {
                    mCursor.close();
                }
            }
        } catch (Exception e) {
        }
        return pairDetailBean;
    }

    /**
     * Returns pair_user_id from every pair row, including null values, in table order.
     */
    public static ArrayList<String> getAllPairUserIds(SQLiteDatabase database) {
        ArrayList<String> arrListPairsUseIds = new ArrayList<String>();
        try {
            if (database != null) {
                Cursor mCursor = database.rawQuery("select " + allColumnsTablePairDetail[2] + " from TABLE_PAIR_DETAIL", null);
                try {
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    for (int i = 0; i < mCursor.getCount(); i++) {
                        arrListPairsUseIds.add(mCursor.getString(0));
                        mCursor.moveToNext();
                    }
                }
                } finally {
                    mCursor.close();
                }
            }
        } catch (Exception e) {
        }
        return arrListPairsUseIds;
    }

    /**
     * Returns pair_channel_id from every pair row, logging how many rows the query found.
     */
    public static ArrayList<String> getAllPairChannels(SQLiteDatabase database) {
        ArrayList<String> arrListPairsChannels = new ArrayList<String>();
        try {
            if (database != null) {
                Cursor mCursor = database.rawQuery("select " + allColumnsTablePairDetail[1] + " from TABLE_PAIR_DETAIL", null);
                try {
                Log.d(TAG, "channel count " + mCursor.getCount());
                if (mCursor.getCount() > 0) {
                    mCursor.moveToFirst();
                    for (int i = 0; i < mCursor.getCount(); i++) {
                        arrListPairsChannels.add(mCursor.getString(0));
                        mCursor.moveToNext();
                    }
                }
                } finally {
                    mCursor.close();
                }
            }
        } catch (Exception e) {
        }
        return arrListPairsChannels;
    }


    /**
     * Sets pair_save_history on every row with this pair_user_id.
     */
    public static void updateSaveChatOfUser(SQLiteDatabase database, String pairUserId, String saveChatFlag) {

        String updateLastActivityQuery = "UPDATE TABLE_PAIR_DETAIL set " + allColumnsTablePairDetail[7] + "=? where " + allColumnsTablePairDetail[2] + "=?";
        if (database != null) {
            database.execSQL(updateLastActivityQuery, new Object[]{String.valueOf(saveChatFlag), String.valueOf(pairUserId)});
        }
    }

    /**
     * Empties both tables, chat history first, with no transaction around the two deletes.
     */
    public static void deactivateAccount(SQLiteDatabase database) {
        if (database != null) {
            String deletePairChat = "delete from TABLE_CHAT_HISTORY";
            database.execSQL(deletePairChat);
            String deletePairDetail = "delete from TABLE_PAIR_DETAIL";
            database.execSQL(deletePairDetail);
        }
    }


    /**
     * Overwrites message_status on every row with this message_id; both create methods call it for
     * duplicate ids.
     */
    public static void updateMssageStatus(SQLiteDatabase database, String messageId, String messageStatus) {
        String updateMessageStatusQuery = "UPDATE TABLE_CHAT_HISTORY set " + allColumnsTableChatHistory[7] + "=? where " + allColumnsTableChatHistory[3] + "=?";
        if (database != null) {
            database.execSQL(updateMessageStatusQuery, new Object[]{String.valueOf(messageStatus), String.valueOf(messageId)});
        }
    }


    /**
     * Replaces the message text of every row with this message_id, leaving its status and dates
     * unchanged.
     */
    public static void updateMssage(SQLiteDatabase database, String messageId, String newMessage) {
        String updateMessageStatusQuery = "UPDATE TABLE_CHAT_HISTORY set " + allColumnsTableChatHistory[4] + "=? where " + allColumnsTableChatHistory[3] + "=?";
        if (database != null) {
            database.execSQL(updateMessageStatusQuery, new Object[]{String.valueOf(newMessage), String.valueOf(messageId)});
        }
    }


    /**
     * Finds the channel's messages whose text contains the "<veeimage>" marker and deletes the
     * matching image file for each one. The chat rows stay in the database, and a missing file is
     * only reported on standard output.
     */
    public static void deleteImagesFromSDCardOfParticulerUser(SQLiteDatabase database, String channelId) {

        // select message_id from TABLE_CHAT_HISTORY where channel_id=? and message LIKE '%<veeimage>%';
        String getMessageIdOfImages = "SELECT " + allColumnsTableChatHistory[3] + " FROM TABLE_CHAT_HISTORY WHERE "
                + allColumnsTableChatHistory[1] + "=?"
                + " and " + allColumnsTableChatHistory[4] + " LIKE '%<veeimage>%'";

        Cursor cursor = database.rawQuery(getMessageIdOfImages, new String[]{String.valueOf(channelId)});
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();

            for (int i = 0; i < cursor.getCount(); i++) {

                String messageId = cursor.getString(0);
                String vCamera = "/.CouleApp/Vee Images/";
                // The file name is the message id plus ".jpeg" under a fixed folder on external
                // storage; message id "abc" gives that folder followed by "abc.jpeg".
                String path = Environment.getExternalStorageDirectory().getPath() + vCamera + messageId + ".jpeg";
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                    System.out.println("file deleted");
                } else {
                    System.out.println("file not found");
                }
                cursor.moveToNext();
            }
        }
        cursor.close();

    }


    /**
     * Deletes each listed id with one compiled statement inside a single transaction. If any
     * execute throws, setTransactionSuccessful is never reached and endTransaction rolls back
     * every delete. An empty list commits no changes.
     */
    public static void deleteSelectedMessagesfromDB(SQLiteDatabase database, ArrayList<String> arrMessageIds) {
        String sql = "DELETE FROM TABLE_CHAT_HISTORY WHERE " + allColumnsTableChatHistory[3] + " = ?;";
        if (database != null) {
            SQLiteStatement statement = database.compileStatement(sql);
            // Start the transaction.
            database.beginTransaction();
            try {
            int len = arrMessageIds.size();
            for (int i = 0; i < len; i++) {
                // Clears the previous id before binding the next one, so each statement run uses
                // only the current id.
                statement.clearBindings();
                statement.bindString(1, arrMessageIds.get(i));
                statement.execute();
            }
            database.setTransactionSuccessful();
            } finally {
                // Ends the transaction, committing only if it was marked successful, and closes
                // the statement whether or not the loop finished.
                database.endTransaction();
                statement.close();
            }
        }
    }


}
