/*
 * Pager adapter that shows one fragment per row of a cursor, creating each page's fragment by
 * reflection from the given class. getCount follows the cursor's row count, and swapCursor
 * replaces the cursor and tells the pager to rebuild its pages.
 */
package com.obmera.khmernews.adapter;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class CursorPagerAdapter<F extends Fragment> extends FragmentStatePagerAdapter {

    private final Class<F> fragmentClass;
    private final String[] extraKeys;
    protected Cursor cursor;

    public CursorPagerAdapter(FragmentManager fm, Class<F> fragmentClass, Cursor cursor) {
        super(fm);
        this.fragmentClass = fragmentClass;
        extraKeys = null;
        this.cursor = cursor;
    }

    // Builds the fragment for the page at the given cursor position
    @Override
    public F getItem(int position) {
        Fragment fragment = null;
        if (cursor != null) {
            // The cursor is moved to the page's row before any column is read, so argument values
            // belong to that row; this changes the position of the shared cursor.
            cursor.moveToPosition(position);
            try {
                // The fragment class needs a public no-argument constructor; any reflective
                // failure is rethrown unchecked.
                fragment = fragmentClass.newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            if (extraKeys != null) {
                Bundle args = new Bundle();
                for (int i = 0; i < extraKeys.length; i++) {
                    // Key i takes the string in column i, so the keys must follow the cursor's
                    // column order.
                    args.putString(extraKeys[i], cursor.getString(i));
                }
                fragment.setArguments(args);
            }
        }
        // Returns null when there is no cursor.
        return (F) fragment;
    }

    // Number of pages, one per cursor row
    @Override
    public final int getCount() {
        return (cursor == null) ? 0 : cursor.getCount();
    }

    public final void swapCursor(Cursor newCursor) {
        // Passing the same cursor does nothing; any other cursor, including null, replaces it and
        // refreshes the pages, and closing the previous cursor is left to the caller.
        if (cursor != newCursor) {
            cursor = newCursor;
            notifyDataSetChanged();
        }
    }

}
