package com.obmera.khmernews.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.obmera.khmernews.database.DatabaseHelper;

/**
 * The posts of the post table. Every change is notified on CONTENT_URI, so the cursors that a
 * query returns, which watch that URI, reload.
 */
public class NewsProvider extends ContentProvider {

    public static final String AUTHORITY = "com.obmera.khmernews.news.contentprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/post");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = DatabaseHelper.openReadable(getContext())
                .query("post", projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), CONTENT_URI);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/vnd." + AUTHORITY + ".post";
    }

    /**
     * A post whose post_id is stored already is left as it is, and null is returned.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = insert(DatabaseHelper.openWritable(getContext()), values);
        notifyChange();
        return id == -1 ? null : Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
    }

    /**
     * All posts go in one transaction; those stored already are skipped. Returns the number of
     * new rows.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = DatabaseHelper.openWritable(getContext());
        int inserted = 0;
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (insert(db, value) != -1) {
                    inserted++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        notifyChange();
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = DatabaseHelper.openWritable(getContext()).update("post", values, selection, selectionArgs);
        notifyChange();
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = DatabaseHelper.openWritable(getContext()).delete("post", selection, selectionArgs);
        notifyChange();
        return count;
    }

    private static long insert(SQLiteDatabase db, ContentValues values) {
        return db.insertWithOnConflict("post", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    private void notifyChange() {
        getContext().getContentResolver().notifyChange(CONTENT_URI, null, false);
    }
}
