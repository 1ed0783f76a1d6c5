/*
 * Runs CursorPositionLoader over the given cursor and position, and moves the news pager to the
 * page it returns. A negative result leaves the current page. Either way the pager is then shown
 * and the progress view hidden.
 */
package com.obmera.khmernews.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.obmera.khmernews.loader.CursorPositionLoader;

final class NewsPositionLoaderCallbacks
        implements LoaderManager.LoaderCallbacks {
    final NewsPagerFragment fragment;
    final FragmentActivity activity;
    final Cursor cursor;
    final int position;

    NewsPositionLoaderCallbacks(NewsPagerFragment newspagerfragment, FragmentActivity fragmentactivity, Cursor cursor1, int i) {
        fragment = newspagerfragment;
        activity = fragmentactivity;
        cursor = cursor1;
        position = i;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        Integer my_position = (Integer) obj;
        // A negative result or a detached fragment skips the move.
        if (my_position >= 0 && fragment.isAdded()) {
            if (fragment.twoPane) {
                // In two-pane mode the pager first jumps three pages away, forward if there is
                // room and otherwise back, before the real jump. For example, position 1 of 10
                // rows first visits page 4, and position 8 visits page 5.
                if (my_position + 3 < cursor.getCount()) {
                    fragment.pager.setCurrentItem(my_position + 3, false);
                } else if (my_position - 3 >= 0) {
                    fragment.pager.setCurrentItem(my_position - 3, false);
                }
            }
            fragment.pager.setCurrentItem(my_position, false);
            // After the jump, the posted runnable nudges the pager by a one-pixel fake drag.
            fragment.pager.post(new ScrollToPositionRunnable(this));


        }
        fragment.pager.setVisibility(0);
        fragment.progressView.setVisibility(8);
    }

    @Override
    public final Loader<Integer> onCreateLoader(int id, Bundle bundle) {
        return new CursorPositionLoader(activity, cursor, position);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        fragment.progressView.setVisibility(8);
    }
}
