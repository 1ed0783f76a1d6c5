/*
 * Loads the news list for NewsListFragment and restores its selection and scroll position once the
 * data arrives. onCreateLoader shows the progress view and reads the provider and category ids
 * from the loader bundle. onLoadFinished hides the progress view and swaps the cursor into the
 * fragment's adapter. In two-pane mode it then clicks an item so the detail pane has content. It
 * reapplies any saved scroll position and asks for a forced sync when the result is empty.
 */
package com.obmera.khmernews.fragment;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.widget.GridView;
import android.widget.ListView;

import com.obmera.khmernews.provider.NewsProvider;
import com.obmera.khmernews.sync.SyncHelper;

final class NewsListLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final NewsListFragment fragment;
    final FragmentActivity activity;

    NewsListLoaderCallbacks(NewsListFragment newslistfragment, FragmentActivity fragmentactivity) {
        fragment = newslistfragment;
        activity = fragmentactivity;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        Cursor cursor = (Cursor) obj;
        fragment.progressView.setVisibility(8);
        fragment.adapter.swapCursor(cursor);
        // Selection and scroll are only restored when there is data and the fragment is still
        // attached.
        if (cursor != null && fragment.isAdded()) {
            // After a category change the checked position is clicked and the list scrolled to the
            // top; otherwise the previously selected position is clicked again.
            if (fragment.twoPane && fragment.adapter.getCount() > 0) {
                if (fragment.categoryChanged) {
                    if(Build.VERSION.SDK_INT >= 11) {
                        fragment.listView.setItemChecked(fragment.checkedPosition, true);
                    }
                    fragment.listView.performItemClick(fragment.listView, fragment.checkedPosition, fragment.adapter.getItemId(0));
                    fragment.onCheckedPositionRestored();
                    fragment.clearCategoryChanged();
                    if(Build.VERSION.SDK_INT >= 11) {
                        // smoothScrollToPositionFromTop exists only from API 11 on, so older
                        // versions use the two-argument smoothScrollToPosition.
                        fragment.listView.smoothScrollToPositionFromTop(0, 0);
                    } else {
                        fragment.listView.smoothScrollToPosition(0, 0);
                    }
                } else {
                    fragment.listView.performItemClick(fragment.listView, fragment.selectedPosition, fragment.adapter.getItemId(fragment.selectedPosition));
                }
            }
            // A saved first visible position wins over a category change. A ListView gets back
            // both the row and its top offset, a GridView only the row.
            if (fragment.firstVisiblePosition != ListView.INVALID_POSITION) {
                if (fragment.listView instanceof ListView) {
                    ((ListView) fragment.listView).setSelectionFromTop(fragment.firstVisiblePosition, fragment.firstVisibleTop);
                } else {
                    ((GridView) fragment.listView).setSelection(fragment.firstVisiblePosition);
                }
                fragment.clearListViewState();
            } else if (fragment.categoryChanged) {
                fragment.listView.setSelection(0);
                fragment.clearCategoryChanged();
            }
        }
        // A missing or empty result asks for a forced sync unless a load is already pending.
        if ((cursor == null || cursor.getCount() == 0) && !fragment.loadPending) {
            SyncHelper.requestForceSync();
            fragment.onSyncRequested();
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        fragment.progressView.setVisibility(0);
        // getInt returns 0 for a missing key, and 0 matches every provider or category in the
        // query below.
        int providerId = bundle.getInt("post_provider");
        int categoryId = bundle.getInt("post_category");
        // Only _id, which CursorAdapter requires, plus the columns that NewsCursorAdapter binds.
        String[] projection = {"_id", "post_title", "post_intro", "post_thumbnail", "post_author", "date_published"};
        return new CursorLoader(activity,
                NewsProvider.CONTENT_URI, projection,
                " ( post_provider = ? OR '0' = ? ) AND ( post_category = ? OR '0' = ? ) ",
                new String[]{String.valueOf(providerId), String.valueOf(providerId),
                        String.valueOf(categoryId), String.valueOf(categoryId)},
                "date_created DESC, date_published DESC");
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        fragment.progressView.setVisibility(8);
        fragment.adapter.swapCursor(null);
    }
}
