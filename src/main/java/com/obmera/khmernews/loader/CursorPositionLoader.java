/*
 * Loader that finds the row position of an article id in a given cursor and runs the scan on a
 * background thread. It returns -1 when the cursor is null or closed, the id is not positive, no
 * row matches, or the scan throws.
 */
package com.obmera.khmernews.loader;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

public final class CursorPositionLoader extends AsyncTaskLoader<Integer> {
    private Cursor cursor;
    private int articleId;

    public CursorPositionLoader(Context context, Cursor cursor, int articleId) {
        super(context);
        this.cursor = cursor;
        this.articleId = articleId;
    }

    @Override
    public final Integer loadInBackground() {
        return findPositionById();
    }

    @Override
    protected final void onStartLoading() {
        super.onStartLoading();

        // No result is cached, so each start while the loader is not reset runs a new scan.
        if (!isReset() || takeContentChanged()) {
            forceLoad();
        }
    }

    /**
     * Checks the rows from the first, wherever the cursor was left. The cursor is left on the
     * match or past the end.
     */
    private Integer findPositionById() {
        int position = -1;

        try {
            if (cursor != null && !cursor.isClosed() && articleId > 0) {
                int idIndex = cursor.getColumnIndex("_id");
                // Rewinding to -1 makes the first moveToNext land on row 0.
                cursor.moveToPosition(-1);
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(idIndex);
                    if (articleId == id) {
                        // For rows with ids 12, 7 and 30 and an articleId of 7, the loop stops and
                        // returns position 1.
                        position = cursor.getPosition();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(">>>", ">>> " + e.getMessage(), e);
        }

        return position;
    }
}
