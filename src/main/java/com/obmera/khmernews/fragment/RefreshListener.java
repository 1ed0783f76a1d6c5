/*
 * Answers the swipe-to-refresh gesture on the news list by asking SyncHelper for a forced sync,
 * whatever the fragment's current state.
 */
package com.obmera.khmernews.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.obmera.khmernews.sync.SyncHelper;

final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewsListFragment owner;

    RefreshListener(NewsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        SyncHelper.requestForceSync();
    }
}
