/*
 * Creates and opens the local SQLite database that stores chat history and the details of the
 * paired user. SQLiteOpenHelper calls onCreate once, when the database file does not yet exist, to
 * build both tables. It calls onUpgrade when DATABASE_VERSION is higher than the version recorded
 * in the file. The public column constants name each column so queries elsewhere need not repeat
 * the literal names.
 */
package com.lanrera.models.chat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String TAG = DatabaseHelper.class.getName();

	private static final String DATABASE_NAME = "COUPLE_APP_CHAT_HISTORY.db";
	/**
	 * Existing installs run onUpgrade only when this number rises, and onUpgrade only logs, so
	 * raising it leaves their tables as they were.
	 */
	private static final int DATABASE_VERSION = 1;
	public static final String TABLE_CHAT_HISTORY = "TABLE_CHAT_HISTORY";
	public static final String TABLE_CHAT_HISTORY_ID = "id";
	public static final String TABLE_CHAT_HISTORY_CHANNEL_ID = "channel_id";
	/**
	 * SQLite has no boolean type, so this flag and self_destruct are INTEGER columns.
	 */
	public static final String TABLE_CHAT_HISTORY_IS_SECRET = "is_secret";
	public static final String TABLE_CHAT_HISTORY_SELF_DESTRUCT = "self_destruct";
	public static final String TABLE_CHAT_HISTORY_FROM_ID = "from_user_id";
	public static final String TABLE_CHAT_HISTORY_TO_ID = "to_user_id";
	public static final String TABLE_CHAT_HISTORY_MESSAGEID = "message_id";
	public static final String TABLE_CHAT_HISTORY_MESSAGE = "message";
	public static final String TABLE_CHAT_HISTORY_MESSAGE_TYPE = "message_type";
	public static final String TABLE_CHAT_HISTORY_MEDIA_URL = "mediaUrl";
	public static final String TABLE_CHAT_HISTORY_MESSAGE_DATE = "message_date";
	public static final String TABLE_CHAT_HISTORY_ENTRY_DATE = "entry_date";
	public static final String TABLE_CHAT_EXPIRY_DATE = "expiry_date";
	public static final String TABLE_CHAT_HISTORY_DURATION = "duration";
	public static final String TABLE_CHAT_HISTORY_MESSAGE_STATUS = "message_status";
	/**
	 * These constants are declared in a different order from the table's column order, which is
	 * set by CREATE_PAIR_DETAIL_TABLE in onCreate.
	 */
	public static final String TABLE_PAIR_DETAIL = "TABLE_PAIR_DETAIL";
	public static final String TABLE_PAIR_DETAIL_ID = "id";
	public static final String TABLE_PAIR_DETAIL_USER_ID = "pair_user_id";
	public static final String TABLE_PAIR_DETAIL_PROFILE_PIC = "pair_profile_pic";
	public static final String TABLE_PAIR_DETAIL_CHANNEL_ID = "pair_channel_id";
	public static final String TABLE_PAIR_DETAIL_PAIR_LOCATION = "pair_location";
	public static final String TABLE_PAIR_DETAIL_PAIR_SAVE_HISTORY = "pair_save_history";
	public static final String TABLE_PAIR_DETAIL_PAIR_NAME = "pair_name";
	public static final String TABLE_PAIR_DETAIL_PAIR_DEVICE = "pair_device";
	public static final String TABLE_PAIR_DETAIL_PAIR_LAST_MESSAGE = "pair_last_message";
	public static final String TABLE_PAIR_DETAIL_PAIR_LAST_ACTIVITY = "pair_last_activity";

	
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		Log.d(TAG, "db created");
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Both date columns default to date('now','localtime'), which gives only the local
		// calendar day as YYYY-MM-DD text with no time of day. An insert that leaves them out
		// stamps the row with the day it was written. message_status defaults to the text '0'.
		String CREATE_CHAT_HISTORY_TABLE = "CREATE TABLE " + TABLE_CHAT_HISTORY + "(" + TABLE_CHAT_HISTORY_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + TABLE_CHAT_HISTORY_CHANNEL_ID + " TEXT,"
				+TABLE_CHAT_HISTORY_MEDIA_URL+ " TEXT,"
				+ TABLE_CHAT_HISTORY_IS_SECRET + " INTEGER," + TABLE_CHAT_HISTORY_SELF_DESTRUCT + " INTEGER,"
				+ TABLE_CHAT_HISTORY_MESSAGE_TYPE + " TEXT," + TABLE_CHAT_HISTORY_DURATION + " INTEGER,"
				+ TABLE_CHAT_HISTORY_FROM_ID + " TEXT," + TABLE_CHAT_HISTORY_TO_ID + " TEXT,"
				+ TABLE_CHAT_HISTORY_MESSAGEID + " TEXT," + TABLE_CHAT_HISTORY_MESSAGE + " TEXT,"
				+ TABLE_CHAT_HISTORY_MESSAGE_DATE + " TEXT,"
				+ TABLE_CHAT_HISTORY_ENTRY_DATE + " DATETIME DEFAULT (date('now','localtime')),"
				+ TABLE_CHAT_EXPIRY_DATE + " DATETIME DEFAULT (date('now','localtime')),"
				+ TABLE_CHAT_HISTORY_MESSAGE_STATUS + " TEXT DEFAULT '0'"
				+ ")";

		// The pair columns in the order ChatHistoryDataSource reads "select *" rows by index.
		String CREATE_PAIR_DETAIL_TABLE = "CREATE TABLE " + TABLE_PAIR_DETAIL + "(" + TABLE_PAIR_DETAIL_ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + TABLE_PAIR_DETAIL_CHANNEL_ID + " TEXT,"
				+ TABLE_PAIR_DETAIL_USER_ID + " TEXT," + TABLE_PAIR_DETAIL_PROFILE_PIC + " TEXT,"
				+ TABLE_PAIR_DETAIL_PAIR_NAME + " TEXT," + TABLE_PAIR_DETAIL_PAIR_LOCATION + " TEXT,"
				+ TABLE_PAIR_DETAIL_PAIR_DEVICE + " TEXT," + TABLE_PAIR_DETAIL_PAIR_SAVE_HISTORY + " TEXT,"
				+ TABLE_PAIR_DETAIL_PAIR_LAST_ACTIVITY + " TEXT," + TABLE_PAIR_DETAIL_PAIR_LAST_MESSAGE + " TEXT"
				+ ")";

		Log.d(TAG, "table chat history created");

		Log.d(TAG, "table pair detail created");

		// The helper runs onCreate inside a transaction, so if either statement throws, neither
		// table is kept and onCreate runs again on the next open.
		db.execSQL(CREATE_CHAT_HISTORY_TABLE);
		db.execSQL(CREATE_PAIR_DETAIL_TABLE);

	
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.d(TAG, "on upgrade");
	}
}
