package com.obmera.khmernews.fragment;

import android.app.Activity;
import android.content.SyncStatusObserver;

final class SyncStatusListener implements SyncStatusObserver {
    final NewsListFragment fragment;

    SyncStatusListener(NewsListFragment newslistfragment) {
        fragment = newslistfragment;
    }

    @Override
    public final void onStatusChanged(int i) {
        // When getActivity() gives null the status change is dropped. Otherwise the state is read and
        // applied on the UI thread.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new SyncStateRunnable(this));
        }
    }
}
