/*
 * Handles taps on the drawer's provider list by resetting the spinner category and switching
 * provider through MainActivity.selectCategory.
 */
package com.obmera.khmernews;

import android.view.View;
import android.widget.AdapterView;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    private int selectedPosition;

    DrawerItemClickListener(MainActivity activity) {
        this.activity = activity;
        // List positions start at 0, so -1 makes the first tap always count as a change.
        selectedPosition = -1;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Mark category changed
        if (selectedPosition != position) {
            // DrawerToggle.onDrawerClosed reads this flag to decide whether to reload the list.
            activity.categoryChanged = true;
        } else {
            activity.categoryChanged = false;
        }

        // Update selected category id to 0
        activity.categoryId = 0;

        // Runs after categoryChanged and categoryId are set, since selectCategory closes the
        // drawer, and closing leads to DrawerToggle reading both.
        activity.selectCategory(position);

        // Update current selected position
        selectedPosition = position;
    }
}
