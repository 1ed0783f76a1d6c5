/*
 * Records, for each provider and category pair, when posts were last fetched, so callers can
 * decide whether a refresh is due. isStale reads the stored time. markFetched writes the current
 * time, using exists to choose between update and insert. All three open the shared database
 * through DatabaseHelper. Every lookup treats category 0 as a wildcard that matches every category
 * of the provider.
 */
package com.obmera.khmernews.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.Calendar;

public class PostQueryTable {
	
	public static void create(SQLiteDatabase db) {
		// The composite primary key allows at most one row per provider and category pair, which
		// is why markFetched updates an existing row instead of inserting a second.
		db.execSQL("create table post_query(post_provider integer,post_category integer,date_updated integer, PRIMARY KEY (post_provider, post_category));");
	}
	
	public static void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 Log.w(PostQueryTable.class.getName(), "Upgrading database from version " + oldVersion + " to "
                 + newVersion + ", which will destroy all old data");
        // Upgrade ignores the version numbers and rebuilds the table empty, so all fetch times are
        // lost and every pair reads as stale afterwards.
        db.execSQL("DROP TABLE IF EXISTS post_query");
        create(db);
	}

	private static boolean exists(Context context, int post_provider, int post_category) {
        long rows = 0;
        SQLiteDatabase db = DatabaseHelper.openReadable(context);
        if (db != null) {
            try {
                Cursor c = null;
                // The category is passed twice so that '0' = ? is true only for category 0, which
                // turns the filter into a provider-only match.
                c = db.query("post_query", null, "post_provider = ? AND (post_category = ? OR '0' = ?)",
                        new String[] { 
                            String.valueOf(post_provider),
                            String.valueOf(post_category),
                            String.valueOf(post_category) }, null, null, null);
                rows = c.getCount();
                c.close();
            } catch (Exception e) {
                // Any failure is logged and leaves rows at 0, so the caller sees the pair as
                // absent.
                Log.e(">>>", ">>> ", e);
            }
        }
        return rows > 0;
    }
	
	public static boolean isStale(Context context, int post_provider, int post_category) {
        boolean isStale = false;
        SQLiteDatabase db = DatabaseHelper.openReadable(context);
        if (db != null) {
            try {
                Cursor c = null;
                c = db.query("post_query", null, "post_provider = ? AND (post_category = ? OR '0' = ?)",
                                new String[] { 
                                    String.valueOf(post_provider),
                                    String.valueOf(post_category),
                                    String.valueOf(post_category) }, null, null, null);
                // Only the first matching row is read; with category 0 and several rows, the query
                // does not fix which row comes first.
                if (c != null && c.moveToFirst()) {
                    long lastUpdated = c.getLong(c.getColumnIndex("date_updated"));
                    // entries older than one minute are stale
                    long expiryTime = Calendar.getInstance().getTime().getTime() - 60000L;
                    // Example: lastUpdated 1,000,000 and now 1,070,000 give expiryTime 1,010,000,
                    // which is greater, so the entry is stale; a fetch 30 seconds ago would not
                    // be.
                    if (expiryTime > lastUpdated) {
                        isStale = true;
                    }
                    c.close();
                } else {
                	// not found, mark it for a fetch
                    isStale = true;
                    if (c != null) {
                        c.close();
                    }
                }
            } catch (Exception x) {
                // On a database error isStale stays false, so a failed lookup suppresses a fetch
                // rather than forcing one.
                Log.e(">>>", ">>> ", x);
            }
        }
        return isStale;
    }
	
	public static void markFetched(Context context, int post_provider, int post_category) {
        SQLiteDatabase db = DatabaseHelper.openWritable(context);
        if (db != null) {
            try {
                long now = Calendar.getInstance().getTime().getTime();
                ContentValues newValues = new ContentValues();
                newValues.put("date_updated", now);
                
                // With category 0 the update touches every row of the provider, while the insert
                // branch adds one row keyed by the given pair.
                if (exists(context, post_provider, post_category)) {
                    db.update("post_query", newValues,
                            "post_provider = ? AND (post_category = ? OR '0' = ?)",
                                	new String[] { 
                                    	String.valueOf(post_provider),
                                    	String.valueOf(post_category),
                                    	String.valueOf(post_category)
                                    }
                    );
                } else {
                    newValues.put("post_provider", post_provider);
                    newValues.put("post_category", post_category);                    
                    db.insert("post_query", null, newValues);
                }
            } catch (Exception e) {
                Log.e(">>>", ">>> ", e);
            }
        }
    }

}
