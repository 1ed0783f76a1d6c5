package com.obmera.khmernews.fragment;

import android.support.v4.view.PagerAdapter;

final class ScrollToPositionRunnable
        implements Runnable {
    final NewsPositionLoaderCallbacks callbacks;

    ScrollToPositionRunnable(NewsPositionLoaderCallbacks newspositionloadercallbacks) {
        callbacks = newspositionloadercallbacks;
    }

    @Override
    public final void run() {
        PagerAdapter adapter = callbacks.fragment.pager.getAdapter();
        // Skipped when the pager has no adapter or getCount() is 0. The three calls share one try, so an
        // exception stops the rest and never reaches the caller.
        if (adapter != null && adapter.getCount() > 0) {
            try {
                callbacks.fragment.pager.beginFakeDrag();
                callbacks.fragment.pager.fakeDragBy(1);

                callbacks.fragment.pager.endFakeDrag();
            }
            catch (Exception e) {
            }
        }
    }
}
