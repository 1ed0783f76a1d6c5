package com.obmera.khmernews.fragment;

import android.support.v4.view.cz;

/**
 * Page-change listener for the pager of NewsPagerFragment. Only the no-argument callback touches
 * the fragment.
 */
final class PagerPageListener implements cz {
    final  NewsPagerFragment fragment;

    PagerPageListener(NewsPagerFragment newspagerfragment) {
        fragment = newspagerfragment;
    }

    @Override
    public final void a(int position, float positionOffset) {
    }

    @Override
    public final void a() {
        if (fragment.listener != null) {
            NewsPageListener pagelistener = fragment.listener;
        }
    }

    @Override
    public final void a(int position) {
    }
}
