/*
 * Tests the article pager. Tapping a list row starts NewsPagerActivity on that post among all
 * posts of the saved source, and the page's fields and action bar are checked. Further tests cover
 * the listen, source, browse, share and Up actions. On a wide screen the pager sits inside
 * MainActivity and follows list clicks without starting an activity. page() counts a page as ready
 * only once its title is filled, so waiting on it also waits for the load.
 */
package com.obmera.khmernews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class NewsPagerTest extends AppTest {

    @Test
    public void openingAPostPagesThroughTheSavedSourceFromIt() throws Exception {
        MainActivity main = launch().get();
        ListView list = list(main);
        // List position 3 becomes pager item 2 (and 5 becomes 4 in the wide test), one less than
        // the list position.
        list.performItemClick(null, 3, list.getAdapter().getItemId(3));
        // On a normal screen the click starts a new activity. Its recorded intent is fed into the
        // pager activity built below.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsPagerActivity.class.getName(), intent.getComponent().getClassName());

        NewsPagerActivity activity = Robolectric.buildActivity(NewsPagerActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertTrue(Host.idleUntil(() -> pager.getVisibility() == View.VISIBLE && page(pager) != null));

        // One page for each of the six stored posts.
        assertEquals(6, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        View page = page(pager);
        assertEquals("មេដឹកនាំជួបគ្នានៅហ្សាការតា", text(page, R.id.view_title));
        assertEquals("by Vanna", text(page, R.id.view_author));
        assertEquals("14 Dec 2026 ", text(page, R.id.view_date));
        assertEquals("មេដឹកនាំអាស៊ានបានជួបប្រជុំគ្នា។ ពួកគេពិភាក្សាអំពីពាណិជ្ជកម្ម។", text(page, R.id.view_content));
        // This post has no audio, so the listen button is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.view_listen).getVisibility());
        assertEquals("Source: Post Khmer", text(page, R.id.view_source));
        ListView images = (ListView) page.findViewById(R.id.view_list);
        // Header and footer views are subtracted, leaving the post's two image rows.
        assertEquals(2, images.getAdapter().getCount() - images.getHeaderViewsCount() - images.getFooterViewsCount());
        // The action bar's custom view shows the source name.
        assertTrue(shows(activity.getActionBar().getCustomView(), "Post Khmer"));
    }

    @Test
    public void listenSourceBrowseShareAndUp() throws Exception {
        launch();
        // Started directly with id 1, which has audio, so the listen button can be clicked.
        NewsPagerActivity activity = Robolectric.buildActivity(NewsPagerActivity.class,
                new Intent(app, NewsPagerActivity.class).putExtra("id", 1)).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertTrue(Host.idleUntil(() -> page(pager) != null));
        View page = page(pager);

        page.findViewById(R.id.view_listen).performClick();
        Intent listen = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://audio.example/postkhmer/1012.mp3", listen.getDataString());
        assertEquals("audio/*", listen.getType());
        page.findViewById(R.id.view_source).performClick();
        assertEquals("https://news.example/postkhmer/1012", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_browse);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        // Share starts a chooser, and the wrapped intent carries the article URL as EXTRA_TEXT.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("https://news.example/postkhmer/1012",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertUp(activity);
    }

    @Test
    @Config(qualifiers = "w900dp-h600dp")
    public void onAWideScreenThePagerStandsBesideTheList() throws Exception {
        MainActivity main = launch().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.view_pager);
        assertTrue(Host.idleUntil(() -> page(pager) != null));
        // The first post shows at item 0 before any click.
        assertEquals(0, pager.getCurrentItem());

        ListView list = list(main);
        list.performItemClick(null, 5, list.getAdapter().getItemId(5));

        assertTrue(Host.idleUntil(() -> pager.getCurrentItem() == 4 && page(pager) != null));
        assertEquals("New road opens in Kampot", text(page(pager), R.id.view_title));
        // No activity is started, because the pager inside MainActivity changes in place.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Up returns to MainActivity: the activity finishes, or a task with MainActivity starts. */
    static void assertUp(Activity activity) {
        // started can be null when the activity is finishing. The || short-circuits, so started is
        // only read when the activity is not finishing.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(activity.isFinishing() || MainActivity.class.getName().equals(started.getComponent().getClassName()));
    }

    /** The view of the pager's current page. */
    private static View page(ViewPager pager) {
        // A missing or empty adapter yields null, so callers that wait keep polling.
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
            return null;
        }
        // Asks the adapter for the fragment at the current position and takes its view.
        View view = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
        // A page whose title is still empty counts as not loaded.
        return view != null && ((TextView) view.findViewById(R.id.view_title)).getText().length() > 0 ? view : null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
