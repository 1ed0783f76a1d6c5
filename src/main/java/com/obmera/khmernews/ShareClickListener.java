/*
 * Shares the app by sending its name and store link as plain text when the settings preference
 * this listener is attached to is clicked.
 */
package com.obmera.khmernews;

import android.content.Intent;
import android.preference.Preference;

final class ShareClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity activity;

    ShareClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_url));

        // The user picks the app to share the store link with on each click.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
        // Returning false reports the click as not handled, so the preference goes on with its own
        // default click handling.
        return false;
    }
}
