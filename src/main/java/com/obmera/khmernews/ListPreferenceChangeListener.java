/*
 * Keeps a list preference's summary showing the label of the newly chosen value.
 */
package com.obmera.khmernews;

import android.preference.ListPreference;
import android.preference.Preference;

final class ListPreferenceChangeListener implements Preference.OnPreferenceChangeListener {

    final SettingsActivity activity;

    ListPreferenceChangeListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean processed = false;

        // Other preference types are not updated and get false back.
        if (preference instanceof ListPreference) {
            // Update summary
            final ListPreference listPreference = (ListPreference) preference;
            // Set summary to be the user-description for the selected value
            listPreference.setSummary(listPreference.getEntries()[listPreference.findIndexOfValue((String) newValue)]);
            // Mark processed
            processed = true;
        }

        // True lets the new value be saved, and false rejects it.
        return processed;
    }
}
