package com.lanrera.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanrera.models.chat.DatabaseHelper;

/**
 * One shared connection to the chat database. Every openDatabase counts one user and every
 * closeDatabase releases one; the database is closed when the last user releases it.
 */
public class DatabaseManager {

    private static DatabaseManager mInstance;

    private final DatabaseHelper mDatabaseHelper;
    private SQLiteDatabase mDatabase;
    private int mOpenCounter;

    private DatabaseManager(Context context) {
        mDatabaseHelper = new DatabaseHelper(context);
    }

    public static synchronized DatabaseManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseManager(context.getApplicationContext());
        }
        return mInstance;
    }

    public synchronized SQLiteDatabase openDatabase() {
        mOpenCounter++;
        if (mDatabase == null || !mDatabase.isOpen()) {
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        if (mOpenCounter > 0) {
            mOpenCounter--;
            if (mOpenCounter == 0 && mDatabase != null) {
                mDatabase.close();
            }
        }
    }
}
