/*
 * Checks PostQueryTable's freshness record for (provider, category) pairs. A pair is stale until
 * marked fetched, and stale again once its date_updated is more than a minute old. A fetch of
 * category 0 counts for every category of that provider, and a fetch of any category makes
 * category 0 fresh.
 */
package com.obmera.khmernews.database;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.obmera.khmernews.AppTest;

import org.junit.Test;

import java.util.Calendar;

public class PostQueryTableTest extends AppTest {

    @Test
    public void aPairIsStaleUntilFetchedAndAgainAfterAMinute() throws Exception {
        Context context = app;
        assertTrue(PostQueryTable.isStale(context, 1, 2));

        PostQueryTable.markFetched(context, 1, 2);
        assertFalse(PostQueryTable.isStale(context, 1, 2));
        // Freshness is kept per pair, so changing either the category or the provider is still
        // stale.
        assertTrue(PostQueryTable.isStale(context, 1, 3));
        assertTrue(PostQueryTable.isStale(context, 2, 2));

        ContentValues minuteAgo = new ContentValues();
        // Setting the time 61 seconds back puts rows just past the one-minute limit. The update
        // has no where clause, so it ages every row.
        minuteAgo.put("date_updated", Calendar.getInstance().getTimeInMillis() - 61000L);
        DatabaseHelper.openWritable(context).update("post_query", minuteAgo, null, null);
        assertTrue(PostQueryTable.isStale(context, 1, 2));
    }

    @Test
    public void categoryZeroMatchesEveryCategoryOfTheProvider() throws Exception {
        Context context = app;
        PostQueryTable.markFetched(context, 1, 2);
        // A fetch of category 2 also makes category 0 of provider 1 fresh.
        assertFalse(PostQueryTable.isStale(context, 1, 0));

        ContentValues minuteAgo = new ContentValues();
        minuteAgo.put("date_updated", Calendar.getInstance().getTimeInMillis() - 61000L);
        DatabaseHelper.openWritable(context).update("post_query", minuteAgo, null, null);
        // After all rows are aged, fetching category 0 makes category 2 fresh again.
        PostQueryTable.markFetched(context, 1, 0);
        assertFalse(PostQueryTable.isStale(context, 1, 2));
    }
}
