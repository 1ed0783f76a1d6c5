/*
 * Opens a chooser to send an email to the app's contact address, with the app name as the subject.
 */
package com.obmera.khmernews;

import android.content.Context;
import android.content.Intent;
import android.preference.Preference;

final class FeedbackClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivity activity;

    FeedbackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final Context context = this.activity;
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.obmera_email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));

        // The chooser lets the user pick which app sends the message.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.contact_us)));
        // Returning false leaves the click not marked as handled.
        return false;
    }
}
