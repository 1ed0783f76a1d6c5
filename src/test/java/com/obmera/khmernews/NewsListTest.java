/*
 * Covers MainActivity's article list. A sync stores the served articles and sends status values as
 * local broadcasts. Rows show author, date and either a thumbnail or an intro. The swipe indicator
 * follows the sync, a pull gesture forces a sync, and scrolling to the end loads older articles.
 * Thumbnails load through Picasso, and one test checks that a recycled row does not later receive
 * a picture meant for its former post.
 */
package com.obmera.khmernews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obmera.khmernews.sync.SyncHelper;
import com.obmera.khmernews.util.BitmapWidthTransformation;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NewsListTest extends AppTest {

    @Test
    public void syncStoresTheArticlesAndBroadcastsItsStatus() throws Exception {
        // Statuses are kept in order of arrival.
        final List<Integer> statuses = new ArrayList<Integer>();
        IntentFilter filter = new IntentFilter("com.obmera.khmernews.BROADCAST");
        // A broadcast that carries CATEGORY_DEFAULT only matches a filter that lists that
        // category.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                statuses.add(intent.getIntExtra("com.obmera.khmernews.STATUS", -1));
            }
        }, filter);

        MainActivity activity = launch().get();

        // Exactly two statuses arrive during launch's sync, 0 then 1.
        assertEquals(Arrays.asList(0, 1), statuses);
        assertEquals(Arrays.asList("រដ្ឋសភាអនុម័តថវិកាថ្មី", "Rice exports rise", "មេដឹកនាំជួបគ្នានៅហ្សាការតា",
                "ក្រុមជម្រើសជាតិឈ្នះវគ្គផ្តាច់ព្រ័ត្រ", "New road opens in Kampot", "តម្លៃទំនិញនៅស្ថិរភាព"), titles(list(activity)));
    }

    @Test
    public void rowsShowTitleAuthorDateAndThumbnailOrIntro() throws Exception {
        // An account is added without launch(), so the sync is only requested. The empty view
        // shows until Host.runRequestedSync carries the sync out.
        Host.addGoogleParts("reader@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Host.idleUntil(() -> true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_empty).getVisibility());
        Host.runRequestedSync();
        ListView list = list(activity);
        Host.idleUntil(() -> titles(list).size() == 6);

        // Row 1 has a thumbnail, so its intro is hidden. Row 2 has none, so the intro takes the
        // image's place.
        View withThumbnail = list.getAdapter().getView(1, null, list);
        assertEquals("by Sokha", text(withThumbnail, R.id.view_author));
        // The date text ends with a space, and the assert matches it exactly.
        assertEquals("15 Dec 2026 ", text(withThumbnail, R.id.view_date));
        assertEquals(View.VISIBLE, withThumbnail.findViewById(R.id.view_image).getVisibility());
        assertEquals(View.GONE, withThumbnail.findViewById(R.id.view_intro).getVisibility());
        View withoutThumbnail = list.getAdapter().getView(2, null, list);
        assertEquals("by ដារ៉ា", text(withoutThumbnail, R.id.view_author));
        assertEquals(View.GONE, withoutThumbnail.findViewById(R.id.view_image).getVisibility());
        assertEquals("ការនាំចេញអង្ករបានកើនឡើងក្នុងឆ្នាំនេះ។", text(withoutThumbnail, R.id.view_intro));
        assertEquals(View.GONE, activity.findViewById(R.id.view_empty).getVisibility());

        // A row recycled while its thumbnail loads does not get that picture later. Once the
        // picture is cached, no load of it is running; a load of it afterwards comes later.
        assertTrue(Host.idleUntil(() -> image(list.getAdapter().getView(1, null, list)) != null));
        Cursor row = (Cursor) list.getAdapter().getItem(1);
        String thumbnail = row.getString(row.getColumnIndex("post_thumbnail"));
        // Removing the cached picture makes the next bind of row 1 start a fresh load.
        Picasso.with(activity).invalidate(thumbnail);
        // Row 2, which has no thumbnail, is bound into the view just used for row 1 while row 1's
        // load is still pending.
        View recycled = list.getAdapter().getView(2, list.getAdapter().getView(1, null, list), list);
        ImageView later = new ImageView(activity);
        // Uses the same width transformation as the rows and bypasses the memory cache, so this
        // load of the same URL finishes after the pending one.
        Picasso.with(activity).load(thumbnail).memoryPolicy(MemoryPolicy.NO_CACHE).transform(
                new BitmapWidthTransformation(activity.getResources().getInteger(R.integer.image_target_width))).into(later);
        assertTrue(Host.idleUntil(() -> later.getDrawable() != null));
        // The recycled view holds a drawable with no bitmap, so row 1's late picture was not
        // applied to it.
        assertNull(((BitmapDrawable) image(recycled)).getBitmap());
    }

    @Test
    public void refreshIndicatorFollowsTheSyncStatus() throws Exception {
        Host.addGoogleParts("reader@example.com");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.view_swipe_container);

        // Launch requests a sync, so the indicator turns on while the sync waits and turns off
        // after Host.runRequestedSync.
        assertTrue(Host.idleUntil(refresh::isRefreshing));
        Host.runRequestedSync();
        assertTrue(Host.idleUntil(() -> !refresh.isRefreshing()));
    }

    @Test
    public void pullingTheListDownForcesASync() throws Exception {
        MainActivity activity = launch().get();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.view_swipe_container);
        assertFalse(refresh.isRefreshing());

        long now = SystemClock.uptimeMillis();
        // A press near the top followed by a 590-pixel drag downward makes the pull gesture.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));

        // The gesture itself sets refreshing before any sync runs, and it also requests a sync.
        assertTrue(refresh.isRefreshing());
        assertTrue(Host.runRequestedSync());
    }

    @Test
    public void scrollingToTheEndLoadsOlderArticles() throws Exception {
        List<String> articles = new ArrayList<String>();
        // 35 articles one minute apart, with Post 35 the newest.
        for (int i = 1; i <= 35; i++) {
            articles.add(article(i, 1, 1, 1796083200000L + i * 60000L));
        }
        serve(articles);
        MainActivity activity = launch().get();
        ListView list = list(activity);
        assertTrue(Host.idleUntil(() -> titles(list).size() == 30));
        // The first page holds 30 rows, newest first, so it ends at Post 6.
        assertEquals("Post 6", titles(list).get(29));

        // Reaching the last row must load the remaining five, ending at Post 1.
        list.smoothScrollToPosition(list.getAdapter().getCount() - 1);

        assertTrue(drawUntil(activity, () -> titles(list).size() == 35));
        assertEquals("Post 1", titles(list).get(34));
    }

    private static Drawable image(View row) {
        return ((ImageView) row.findViewById(R.id.view_image)).getDrawable();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
