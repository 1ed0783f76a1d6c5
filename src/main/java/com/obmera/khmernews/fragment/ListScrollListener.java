/*
 * Starts loading more posts when the user scrolls to the end of the owning NewsListFragment's
 * list. The fragment's loadingMore and endReached flags keep a second load from starting while one
 * runs or after the end is reached.
 */
package com.obmera.khmernews.fragment;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.widget.AbsListView;

import com.obmera.khmernews.R;

final class ListScrollListener implements AbsListView.OnScrollListener {
    final NewsListFragment owner;
    private int scrollState;

    ListScrollListener(NewsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public final void onScroll(AbsListView view,
                         int firstVisibleItem,
                         int visibleItemCount,
                         int totalItemCount) {
        if ( !owner.loadingMore && !owner.endReached) {
            // Lists that fit on screen, with every item visible, never trigger a load. Example: 10
            // visible of 30 total with the first visible at 20 gives 30 >= 30, so a load starts.
            if (visibleItemCount != totalItemCount &&
                    firstVisibleItem + visibleItemCount >= totalItemCount) {
                // onScroll also fires when the list content changes, so a load starts only while
                // the list is actually moving.
                if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // Set before restartLoader so later onScroll calls during this load are
                    // ignored.
                    owner.loadingMore = true;
                    FragmentActivity activity = owner.getActivity();
                    if (activity != null) {
                        LoaderManager lm = activity.getSupportLoaderManager();
                        lm.restartLoader(R.id.loader_news_more, null, new SyncLoaderCallbacks(owner, activity, lm));
                    }
                }
            }
        }
    }
}
