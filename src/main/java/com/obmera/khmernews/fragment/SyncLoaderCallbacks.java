/*
 * Runs MoreNewsLoader for NewsListFragment. The fragment's loading-more indicator is shown when
 * the loader is created and hidden when the load finishes or is reset, and the loadingMore flag is
 * cleared at both of those ends.
 */
package com.obmera.khmernews.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.obmera.khmernews.loader.MoreNewsLoader;

final class SyncLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final NewsListFragment fragment;
    final FragmentActivity activity;
    final LoaderManager callback;

    SyncLoaderCallbacks(NewsListFragment newslistfragment, FragmentActivity fragmentactivity,
                        LoaderManager syncfinishcallback) {
        fragment = newslistfragment;
        activity = fragmentactivity;
        callback = syncfinishcallback;
    }

    @Override
    public final void onLoadFinished(Loader loader, Object obj) {
        fragment.loadingMore = false;
        // The indicator is changed only while the fragment is attached.
        if (fragment.isAdded()) {
            fragment.showLoadingMore(false);
        }
        // Destroying the finished loader means a later request creates a new one instead of
        // getting this one's old result.
        callback.destroyLoader(loader.getId());
    }

    @Override
    public final Loader<Void> onCreateLoader(int id, Bundle bundle) {
        fragment.showLoadingMore(true);
        return new MoreNewsLoader(activity);
    }

    @Override
    public final void onLoaderReset(Loader loader) {
        fragment.loadingMore = false;
        fragment.showLoadingMore(false);
    }
}
