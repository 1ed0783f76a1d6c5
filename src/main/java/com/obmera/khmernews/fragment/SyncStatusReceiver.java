/*
 * Receives sync status broadcasts and mirrors them on the list fragment's pull-to-refresh
 * indicator.
 */
package com.obmera.khmernews.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SyncStatusReceiver extends BroadcastReceiver {
    final NewsListFragment fragment;

    public SyncStatusReceiver(NewsListFragment newslistfragment) {
        fragment = newslistfragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing status extra counts as 1 and turns the indicator off. 0 turns it on, and other
        // values are ignored, as is a fragment without a refresh layout.
        switch (intent.getIntExtra("com.obmera.khmernews.STATUS", 1)) {
            case 0:
                if (fragment.refreshLayout != null) {
                    fragment.refreshLayout.setRefreshing(true);
                }
                break;
            case 1:
                if (fragment.refreshLayout != null) {
                    fragment.refreshLayout.setRefreshing(false);
                }
                break;
        }
    }
}
