/*
 * Tests that closing MainActivity starts a service that deletes stored posts older than the
 * article lifetime. A second close on the same day leaves a stale post in place. AppTest supplies
 * the served articles, the launch and the app context, and Host runs the started services.
 */
package com.obmera.khmernews;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;

import com.obmera.khmernews.provider.NewsProvider;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Calendar;

public class CleanUpTest extends AppTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void closingTheAppDeletesPostsOlderThanTheLifetimeAtMostOnceADay() throws Exception {
        long now = Calendar.getInstance().getTimeInMillis();
        // One article is a day old and one is fifteen days old. With the 14-day default lifetime
        // that SettingsTest shows, only the first survives the cleanup.
        serve(Arrays.asList(article(1, 1, 1, now - DAY), article(2, 1, 1, now - 15 * DAY)));
        launch().pause().stop().destroy();
        assertEquals(1, Host.runStartedServices());
        assertEquals(1, count());

        // The row is written straight through the provider, so no sync runs. At sixteen days old
        // it is past the lifetime, yet it is still counted after the second close.
        app.getContentResolver().bulkInsert(NewsProvider.CONTENT_URI, new ContentValues[] {posted(3, now - 16 * DAY)});
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertEquals(1, Host.runStartedServices());
        assertEquals(2, count());
    }

    /**
     * Builds only the columns the cleanup needs: post id, provider and creation time.
     */
    private static ContentValues posted(int id, long created) {
        ContentValues values = new ContentValues();
        values.put("post_id", id);
        values.put("post_provider", 1);
        values.put("date_created", created);
        return values;
    }

    private int count() {
        try (Cursor cursor = app.getContentResolver().query(NewsProvider.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }
}
