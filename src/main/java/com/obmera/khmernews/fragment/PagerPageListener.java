/*
 * Page-change callbacks attached to the pager of NewsPagerFragment. Scrolling and scroll-state
 * changes are ignored, and only a page selection reads the fragment's listener field.
 */
package com.obmera.khmernews.fragment;

import android.support.v4.view.ViewPager;

/**
 * Page-change listener for the pager of NewsPagerFragment. Only the page selection touches
 * the fragment.
 */
final class PagerPageListener implements ViewPager.OnPageChangeListener {
    final  NewsPagerFragment fragment;

    PagerPageListener(NewsPagerFragment newspagerfragment) {
        fragment = newspagerfragment;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        if (fragment.listener != null) {
            NewsPageListener pagelistener = fragment.listener;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int position) {
    }
}
