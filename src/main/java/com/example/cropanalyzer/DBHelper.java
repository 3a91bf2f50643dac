/*
 * Stores chat messages per user in a local SQLite table and keeps each user's history bounded.
 * insertMessage writes a row and then trims that user's older rows so at most the newest 50
 * remain. getMessages reads one user's rows oldest first as "role: message" strings. The id column
 * gives the order for both trimming and reading.
 */
package com.example.cropanalyzer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "farmicon.db";
    /**
     * Raising this number runs onUpgrade, which drops the table and loses all stored chat history.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_CHAT = "chat_history";
    private static final String COL_ID = "id";
    private static final String COL_USER = "user_id";
    private static final String COL_ROLE = "role";
    private static final String COL_MESSAGE = "message";

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids only ever grow, so a higher id always means a newer message; the
        // trimming and ordering rely on this.
        String createTable = "CREATE TABLE " + TABLE_CHAT + "(" +
                COL_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COL_USER + " TEXT," +
                COL_ROLE + " TEXT," +
                COL_MESSAGE + " TEXT" +
                ")";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No migration happens: the old table and its rows are discarded, and then an empty table
        // is built.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT);
        onCreate(db);
    }

    // Insert message and keep only last 50 messages per user
    public void insertMessage(String userId, String role, String message) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(COL_USER, userId);
        cv.put(COL_ROLE, role);
        cv.put(COL_MESSAGE, message);
        db.insert(TABLE_CHAT, null, cv);

        // Auto delete old messages if more than 50
        String countQuery = "SELECT " + COL_ID + " FROM " + TABLE_CHAT +
                " WHERE " + COL_USER + "=? ORDER BY " + COL_ID + " DESC";
        // Lists this user's ids newest first so a cursor position counts messages back from the
        // latest.
        Cursor cursor = db.rawQuery(countQuery, new String[]{userId});
        if(cursor.getCount() > 50) {
            // For example, with 51 rows holding ids 1 to 51, position 49 is id 2, and the delete
            // removes ids below 2 (just id 1), leaving 50 rows.
            cursor.moveToPosition(49); // 0-indexed, 50th latest message
            int lastIdToKeep = cursor.getInt(cursor.getColumnIndexOrThrow(COL_ID));
            // The user filter keeps the trimming from touching other users' messages.
            db.delete(TABLE_CHAT, COL_USER + "=? AND " + COL_ID + "<?",
                    new String[]{userId, String.valueOf(lastIdToKeep)});
        }
        cursor.close();
    }

    // Fetch all messages (ascending)
    public ArrayList<String> getMessages(String userId) {
        ArrayList<String> messages = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(
                "SELECT " + COL_ROLE + ", " + COL_MESSAGE + " FROM " + TABLE_CHAT +
                        " WHERE " + COL_USER + "=? ORDER BY " + COL_ID + " ASC",
                new String[]{userId}
        );

        // moveToFirst returns false on an empty result, which skips the loop.
        if (cursor.moveToFirst()) {
            do {
                String role = cursor.getString(cursor.getColumnIndexOrThrow(COL_ROLE));
                String message = cursor.getString(cursor.getColumnIndexOrThrow(COL_MESSAGE));
                messages.add(role + ": " + message);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return messages;
    }
}
