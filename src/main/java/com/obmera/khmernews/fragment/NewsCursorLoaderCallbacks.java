/*
 * Loads the full post rows for the article pager and hands the cursor to NewsPagerFragment. The
 * query uses the provider and category stored in the preferences. When the fragment has no saved
 * position, the finished cursor is searched for the wanted post id. When it has one, the pager
 * jumps straight to that page, which is then shown and the progress view hidden.
 */
package com.obmera.khmernews.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.obmera.khmernews.provider.NewsProvider;
import com.obmera.khmernews.util.Preferences;

final class NewsCursorLoaderCallbacks
        implements LoaderManager.LoaderCallbacks {
    final NewsPagerFragment fragment;
    final FragmentActivity activity;

    NewsCursorLoaderCallbacks(NewsPagerFragment newspagerfragment, FragmentActivity fragmentactivity) {
        fragment = newspagerfragment;
        activity = fragmentactivity;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor1 = (Cursor) obj;
        fragment.setCursor(cursor1);
        // A position of -1 means none was saved, so the page has to be found from the post id
        // instead.
        if (fragment.position == -1) {
            fragment.findNewsPosition(cursor1, fragment.newsId);
        } else {
            // The jump skips the animation so the restored page appears directly.
            fragment.pager.setCurrentItem(fragment.position, false);
            fragment.onPositionRestored();
            fragment.pager.setVisibility(0);
            fragment.progressView.setVisibility(8);
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        int i;
        int categoryId;
        i = Preferences.getProviderId(activity);
        categoryId = Preferences.getCategoryId(activity);
        // A 0 for provider or category matches every row through the '0' = ? test, so 0 means no
        // filter. For example, provider 2 with category 0 keeps only the posts of provider 2.
        // Newest created rows come first.
        return new CursorLoader(activity,
                NewsProvider.CONTENT_URI, null,
                " ( post_provider = ? OR '0' = ? ) AND ( post_category = ? OR '0' = ? ) ",
                new String[]{String.valueOf(i), String.valueOf(i),
                        String.valueOf(categoryId), String.valueOf(categoryId)},
                "date_created DESC, date_published DESC");

    }

    @Override
    public final void onLoaderReset(Loader loader) {
        // A reset loader hands back no cursor, so the pager is cleared and the progress view
        // hidden.
        fragment.setCursor(null);
        fragment.progressView.setVisibility(8);
    }

}
