/*
 * Checks that CursorPositionLoader maps an article id to the row that holds it in an _id cursor,
 * and gives -1 for an id that is not present, a null cursor or a closed one.
 */
package com.obmera.khmernews.loader;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.MatrixCursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CursorPositionLoaderTest {

    /**
     * Ids 5, 9 and 2 sit at rows 0, 1 and 2, so row numbers differ from ids and a loader that
     * returned the id itself would fail.
     */
    private static MatrixCursor cursor() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id"});
        for (int id : new int[] {5, 9, 2}) {
            cursor.addRow(new Object[] {id});
        }
        return cursor;
    }

    @Test
    public void findsTheRowOfTheArticleOrMinusOne() {
        Context context = RuntimeEnvironment.getApplication();
        // Id 2 is on row 2; id 7 is on no row.
        assertEquals(Integer.valueOf(2), new CursorPositionLoader(context, cursor(), 2).loadInBackground());
        assertEquals(Integer.valueOf(-1), new CursorPositionLoader(context, cursor(), 7).loadInBackground());
        // Id 0 also gives -1, since no row holds it.
        assertEquals(Integer.valueOf(-1), new CursorPositionLoader(context, cursor(), 0).loadInBackground());
        assertEquals(Integer.valueOf(-1), new CursorPositionLoader(context, null, 5).loadInBackground());
        MatrixCursor closed = cursor();
        closed.close();
        assertEquals(Integer.valueOf(-1), new CursorPositionLoader(context, closed, 5).loadInBackground());
        // A cursor that the pager has left on its last row is still searched from the first.
        MatrixCursor moved = cursor();
        moved.moveToLast();
        // Id 5 is on row 0, which is found only if the search starts again at the first row.
        assertEquals(Integer.valueOf(0), new CursorPositionLoader(context, moved, 5).loadInBackground());
    }
}
