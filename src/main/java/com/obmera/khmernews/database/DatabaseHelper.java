/*
 * Opens the news database through one shared helper and creates or rebuilds the post and
 * post_query tables; both table classes are driven together in onCreate and onUpgrade.
 */
package com.obmera.khmernews.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        // Raising the version number makes the next open call onUpgrade, which drops and recreates
        // both tables.
        super(context, "news.db", null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        PostTable.create(db);
        PostQueryTable.create(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        PostTable.upgrade(db, oldVersion, newVersion);
        PostQueryTable.upgrade(db, oldVersion, newVersion);
    }
    
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // The first caller's context is kept for the life of the process; later contexts are
            // ignored.
            instance = new DatabaseHelper(context);
        }
        return instance;
    }
    
    public static SQLiteDatabase openReadable(Context context) {
        return getInstance(context).getReadableDatabase();
    }
    
    public static SQLiteDatabase openWritable(Context context) {
        return getInstance(context).getWritableDatabase();
    }
    
}
