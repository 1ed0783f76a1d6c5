/*
 * Pager adapter that gives each page a NewsDetailsFragment created by CursorPagerAdapter from the
 * cursor, with the post's row copied into the fragment's arguments. getItem routes through
 * getFragment, so every page the pager requests gets its arguments.
 */
package com.obmera.khmernews.fragment;

import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obmera.khmernews.adapter.CursorPagerAdapter;
import com.obmera.khmernews.database.PostTable;

final class NewsPagerAdapter
        extends CursorPagerAdapter {
    final NewsPagerFragment fragment;

    public NewsPagerAdapter(NewsPagerFragment newspagerfragment, FragmentManager fragmentManager, Cursor cursor) {
        super(fragmentManager, NewsDetailsFragment.class, cursor);
        fragment = newspagerfragment;
    }

    public final NewsDetailsFragment getFragment(int i) {
        NewsDetailsFragment pager = (NewsDetailsFragment) super.getItem(i);
        // The arguments are set before the pager attaches the fragment, so its onActivityCreated
        // can read the post.
        pager.setArguments(PostTable.toBundle(cursor));
        return pager;
    }

    @Override
    public final Fragment getItem(int i) {
        return getFragment(i);
    }
}
