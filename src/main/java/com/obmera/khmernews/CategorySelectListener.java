package com.obmera.khmernews;

import android.preference.PreferenceManager;

final class CategorySelectListener implements android.app.ActionBar.OnNavigationListener {

    final MainActivity activity;

    CategorySelectListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Stores the selected spinner item id as the current category and persists it under "catId".
     * If the list fragment exists, it is reloaded.
     */
    @Override
    public final boolean onNavigationItemSelected(int position, long selectedItemId) {
        // Update category tab
        activity.categoryId = (int) selectedItemId;
        // Save selected category id into preferences so later on app can restore
        // commit writes synchronously, so the id is saved before the list reloads.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("catId", activity.categoryId).commit();
        if (activity.categoryFragment != null) {
            // Update category data set after changing category id
            activity.categoryFragment.setCategory(activity.categoryId);
        }

        return true;
    }
}
