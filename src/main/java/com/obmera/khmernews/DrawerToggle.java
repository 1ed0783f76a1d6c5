package com.obmera.khmernews;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.o;

final class DrawerToggle extends o {

    final MainActivity activity;

    DrawerToggle(MainActivity activity, Activity activity2, DrawerLayout drawerLayout) {
        super(activity2, drawerLayout);

        this.activity = activity;
    }

    /**
     * The current title and list navigation are restored, and the spinner is synced to categoryId.
     * If the spinner already matches but a different drawer item was picked, the list is reloaded
     * here and the flag is cleared.
     */
    @Override
    public final void b() {
        activity.d().a(activity.currentTitle);
        activity.a();
        // Switch to category list navigation
        activity.d().b(1);
        // Sync spinner with the selected category
        if (activity.categoryId != activity.d().a()) {
            activity.d().a(activity.categoryId);
        }
        // Reload list of selected category when another drawer item was picked
        else if (activity.categoryChanged && activity.categoryFragment != null) {
            activity.categoryChanged = false;
            activity.categoryFragment.setCategory(activity.categoryId);
        }
    }

    /**
     * Shows originalTitle and switches the navigation mode to 0.
     */
    @Override
    public final void a() {
        activity.d().a(activity.originalTitle);
        activity.a();

        // Switch to normal mode
        activity.d().b(0);
    }
}
