package com.obmera.khmernews.fragment;

import android.support.v4.view.av;

final class ScrollToPositionRunnable
        implements Runnable {
    final NewsPositionLoaderCallbacks callbacks;

    ScrollToPositionRunnable(NewsPositionLoaderCallbacks newspositionloadercallbacks) {
        callbacks = newspositionloadercallbacks;
    }

    @Override
    public final void run() {
        av adapter = callbacks.fragment.pager.a();
        // Skipped when the pager has no adapter or c() is 0. The three calls share one try, so an
        // exception stops the rest and never reaches the caller.
        if (adapter != null && adapter.c() > 0) {
            try {
                callbacks.fragment.pager.e();
                callbacks.fragment.pager.g();

                callbacks.fragment.pager.f();
            }
            catch (Exception e) {
                (new StringBuilder(">>> ")).append(e.getMessage());
            }
        }
    }
}
