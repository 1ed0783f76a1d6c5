/*
 * Swaps the action bar between drawer mode and category mode as the drawer opens and closes, using
 * fields shared with MainActivity. On close, it restores the provider title and the category
 * spinner, then either moves the spinner to the chosen category or reloads the list directly.
 */
package com.obmera.khmernews;

import android.app.ActionBar;
import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.app.ActionBarDrawerToggle;
import android.view.View;

final class DrawerToggle extends ActionBarDrawerToggle {

    final MainActivity activity;

    /**
     * The first argument supplies the shared fields and the second goes to the superclass.
     * MainActivity passes itself for both.
     */
    DrawerToggle(MainActivity activity, Activity activity2, DrawerLayout drawerLayout) {
        super(activity2, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);

        this.activity = activity;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        activity.getSupportActionBar().setTitle(activity.currentTitle);
        activity.supportInvalidateOptionsMenu();
        // Switch to category list navigation
        activity.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        // Sync spinner with the selected category
        if (activity.categoryId != activity.getSupportActionBar().getSelectedNavigationIndex()) {
            activity.getSupportActionBar().setSelectedNavigationItem(activity.categoryId);
        }
        // Reload list of selected category when another drawer item was picked
        else if (activity.categoryChanged && activity.categoryFragment != null) {
            // Cleared first so that a later close without a new drawer tap does not reload the
            // list again.
            activity.categoryChanged = false;
            activity.categoryFragment.setCategory(activity.categoryId);
        }
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // While the drawer is open, the app title replaces the provider title and the spinner is
        // hidden.
        activity.getSupportActionBar().setTitle(activity.originalTitle);
        activity.supportInvalidateOptionsMenu();

        // Switch to normal mode
        activity.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    }
}
