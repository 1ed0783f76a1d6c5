/*
 * Runs the sync adapter through Host against served articles and checks which rows the news
 * provider holds afterwards. A forced sync stores a capped batch, a repeat at once fetches
 * nothing, and after the saved query's time is zeroed a sync fetches the newer article. An
 * automatic sync stores articles of two providers, and a bulk insert skips an already stored
 * post_id yet inserts the rest.
 */
package com.obmera.khmernews.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.obmera.khmernews.AppTest;
import com.obmera.khmernews.Host;
import com.obmera.khmernews.accounts.GenericAccountService;
import com.obmera.khmernews.database.DatabaseHelper;
import com.obmera.khmernews.provider.NewsProvider;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SyncAdapterTest extends AppTest {
    /**
     * Article times are whole-minute offsets from this base, so for ids 1 to 36 a larger id means
     * a later time.
     */
    private static final long BASE = 1796083200000L;

    @Test
    public void aManualSyncFetchesTheSavedPairThenOnlyNewerArticlesAfterAMinute() throws Exception {
        Host.addGoogleParts("reader@example.com");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("accountName", "reader@example.com").putInt("catId", 1).commit();
        List<String> articles = new ArrayList<String>();
        for (int i = 1; i <= 35; i++) {
            articles.add(article(i, 1, 1, BASE + i * 60000L));
        }
        // Article 40 is not stored by the sync below, since the total there equals the thirty rows
        // of ids 6 to 35.
        articles.add(article(40, 1, 2, BASE));
        serve(articles);
        sync();
        // The thirty rows are ids 6 to 35, the thirty latest of the first 35 by time; ids 1 to 5
        // and article 40 are left out, as the equal total shows.
        assertEquals(30, count("post_category = 1 AND post_id > 5"));
        assertEquals(30, count(null));

        // Article 36 is newer than all the others, yet the immediate sync below must not fetch it.
        articles.add(article(36, 1, 1, BASE + 36 * 60000L));
        serve(articles);
        sync();
        assertEquals(30, count(null));

        ContentValues minuteAgo = new ContentValues();
        minuteAgo.put("date_updated", 0L);
        // Setting date_updated to 0 in every post_query row lets the next sync fetch again without
        // waiting; the count then grows by exactly one, for article 36.
        DatabaseHelper.openWritable(app).update("post_query", minuteAgo, null, null);
        sync();
        assertEquals(31, count(null));
        assertEquals(1, count("post_id = 36"));
    }

    @Test
    public void anAutomaticSyncFetchesEverySource() throws Exception {
        Host.addGoogleParts("reader@example.com");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("accountName", "reader@example.com").putInt("catId", 1).commit();
        ContentResolver.requestSync(GenericAccountService.getSyncAccount(), NewsProvider.AUTHORITY, new Bundle());
        assertTrue(Host.runRequestedSync());

        // One automatic sync stores articles of both provider 1 and provider 2, six and four of
        // them.
        assertEquals(6, count("post_provider = 1"));
        assertEquals(4, count("post_provider = 2"));
    }

    @Test
    public void storedArticlesDoNotBreakTheRestOfTheBatch() {
        ContentValues[] batch = {post(1), post(2)};
        assertEquals(2, app.getContentResolver().bulkInsert(NewsProvider.CONTENT_URI, batch));
        // Post 2 is already stored, so only post 3 is counted; the total of three shows that the
        // duplicate neither added a row nor stopped post 3.
        assertEquals(1, app.getContentResolver().bulkInsert(NewsProvider.CONTENT_URI, new ContentValues[] {post(2), post(3)}));
        assertEquals(3, count(null));
    }

    private void sync() throws Exception {
        // A false return from runRequestedSync fails the test here instead of leaving the later
        // counts unexplained.
        SyncHelper.requestForceSync();
        assertTrue(Host.runRequestedSync());
    }

    private static ContentValues post(int id) {
        ContentValues values = new ContentValues();
        values.put("post_id", id);
        return values;
    }

    private int count(String selection) {
        // A null selection counts every row; try-with-resources closes the cursor after counting.
        try (Cursor cursor = app.getContentResolver().query(NewsProvider.CONTENT_URI, null, selection, null, null)) {
            return cursor.getCount();
        }
    }
}
