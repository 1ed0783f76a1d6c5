/*
 * Handles taps on the drawer's Settings footer by closing the drawer and opening the settings
 * screen.
 */
package com.obmera.khmernews;

import android.view.View;

import com.obmera.khmernews.intent.SettingsIntent;

final class NavFooterClickListener implements View.OnClickListener {

    final MainActivity activity;

    NavFooterClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Click on Settings item
        activity.drawerLayout.closeDrawer(activity.drawerList);

        activity.startActivity(new SettingsIntent(activity));
    }
}
