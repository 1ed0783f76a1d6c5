package com.obmera.khmernews.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.am;
import android.support.v4.app.an;
import android.support.v4.content.p;

import com.obmera.khmernews.loader.MoreNewsLoader;

/**
 * Callbacks for the load-more loader. They drive the fragment's loading indicator and loadingMore
 * flag.
 */
final class SyncLoaderCallbacks implements an {
    final NewsListFragment fragment;
    final FragmentActivity activity;
    final am callback;

    SyncLoaderCallbacks(NewsListFragment newslistfragment, FragmentActivity fragmentactivity,
                        am syncfinishcallback) {
        fragment = newslistfragment;
        activity = fragmentactivity;
        callback = syncfinishcallback;
    }

    @Override
    public final void a(p loader, Object obj) {
        // Cleared first so another load-more can start even when the indicator update below is
        // skipped.
        fragment.loadingMore = false;
        if (fragment.j()) {
            fragment.showLoadingMore(false);
        }
        // The finish is passed on to the callback given to the constructor.
        callback.a(loader.i());
    }

    @Override
    public final p<Void> a(Bundle bundle) {
        fragment.showLoadingMore(true);
        return new MoreNewsLoader(activity);
    }

    @Override
    public final void a() {
        fragment.loadingMore = false;
        fragment.showLoadingMore(false);
    }
}
