package com.obmera.khmernews.fragment;

import android.support.v4.widget.bn;

import com.obmera.khmernews.sync.SyncHelper;

final class RefreshListener implements bn {
    final NewsListFragment owner;

    RefreshListener(NewsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void a() {
        // Pull-to-refresh always forces a sync, whatever the provider or category.
        SyncHelper.requestForceSync();
    }
}
