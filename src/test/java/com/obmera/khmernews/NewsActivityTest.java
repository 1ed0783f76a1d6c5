/*
 * Opens NewsActivity for stored post 3 and checks its title, text and image. It checks that the
 * source link and the browse menu open the article's URL, that share wraps an intent in a chooser,
 * and that Up returns to MainActivity.
 */
package com.obmera.khmernews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class NewsActivityTest extends AppTest {

    @Test
    public void showsOneArticleWithItsSourceBrowseShareAndUp() throws Exception {
        // launch() runs the sync first, so post 3 exists in the provider before NewsActivity looks
        // it up.
        launch();
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class,
                new Intent(app, NewsActivity.class).putExtra("id", 3)).setup().get();
        TextView title = (TextView) activity.findViewById(R.id.view_title);
        ImageView image = (ImageView) activity.findViewById(R.id.view_image);
        // The title and image are filled asynchronously, so the test waits for both.
        assertTrue(Host.idleUntil(() -> title.getText().length() > 0 && image.getDrawable() != null));

        assertEquals("មេដឹកនាំជួបគ្នានៅហ្សាការតា", title.getText().toString());
        assertEquals("មេដឹកនាំអាស៊ានបានជួបប្រជុំគ្នា។ ពួកគេពិភាក្សាអំពីពាណិជ្ជកម្ម។",
                ((TextView) activity.findViewById(R.id.view_content)).getText().toString());
        activity.findViewById(R.id.view_source).performClick();
        // The source link and the browse action open the same article URL.
        assertEquals("https://news.example/postkhmer/1010", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_browse);
        assertEquals("https://news.example/postkhmer/1010", shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Share starts a chooser whose EXTRA_INTENT holds the share intent.
        assertNotNull(shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        NewsPagerTest.assertUp(activity);
    }
}
