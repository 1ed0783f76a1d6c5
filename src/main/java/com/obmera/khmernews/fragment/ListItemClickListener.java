/*
 * Handles a tap on a list row by storing its position in the owning NewsListFragment and passing
 * the position and row id to the fragment's callbacks when an activity has supplied them.
 */
package com.obmera.khmernews.fragment;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListFragment owner;

    ListItemClickListener(NewsListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        owner.selectedPosition = position;
        if (owner.callbacks != null) {
            owner.callbacks.onPostSelected(position, id);
        }
    }
}
