/*
 * Opens the app's page from the app_url string when the rate preference is tapped.
 */
package com.obmera.khmernews;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

final class RateAppClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity activity;

    RateAppClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // ACTION_VIEW with the parsed address lets the system choose the app that opens it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.app_url))));
        return false;
    }
}
