/*
 * Builds the settings screen from R.xml.settings and attaches behaviour to individual preferences
 * found by key: the app version, the article lifetime summary, and the rate, share and feedback
 * actions. Any key missing from the XML is skipped. It extends PreferenceActivity rather than
 * GATrackedActivity, so it does its own crash-reporting setup and analytics start and stop
 * reporting.
 */
package com.obmera.khmernews;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;

import io.fabric.sdk.android.Fabric;

/**
 * The settings interface
 *
 */
public class SettingsActivity extends PreferenceActivity {

    /**
     * addPreferencesFromResource and findPreference are deprecated on PreferenceActivity.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Initialize Crashlytics
        Fabric.with(this, new Crashlytics());

        // Remove activity's label
        setTitle("");

        // Must come before the findPreference calls, which find nothing until the hierarchy is
        // loaded.
        addPreferencesFromResource(R.xml.settings);

        // Make app setup assign all the (default) preferences in the XML to the default shared settings
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);

        // Setup version pref
        Preference versionPref = findPreference("pref_key_version");
        // Each lookup below is null-checked, so a key missing from the XML leaves that feature
        // out.
        if (versionPref != null) {
            // Display application current version on version setting item
            try {
                // Flag 0 requests the basic package info, which includes versionName.
                PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
                versionPref.setSummary(pInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                // On failure, the stack trace is printed and the summary stays as defined in the
                // XML.
                e.printStackTrace();
            }
        }

        // Setup article lifetime pref
        Preference autoDeletionPref = findPreference("pref_key_article_lifetime");
        // The instanceof test also rejects null.
        if (autoDeletionPref != null && autoDeletionPref instanceof ListPreference) {
            ListPreference autoDeletionListPreference = (ListPreference) autoDeletionPref;
            // Set summary to be the user-description for the selected value
            autoDeletionListPreference.setSummary(autoDeletionListPreference.getEntry());
            autoDeletionListPreference.setOnPreferenceChangeListener(new ListPreferenceChangeListener(this));
        }

        // Rating dialog
        Preference ratingPreference = findPreference("pref_key_rating");
        if (ratingPreference != null) {
            ratingPreference.setOnPreferenceClickListener(new RateAppClickListener(this));
        }

        // Share dialog
        Preference sharePreference = findPreference("pref_key_share");
        if (sharePreference != null) {
            sharePreference.setOnPreferenceClickListener(new ShareClickListener(this));
        }

        Preference feedbackPreference = findPreference("pref_key_feedback");
        if (feedbackPreference != null) {
            feedbackPreference.setOnPreferenceClickListener(new FeedbackClickListener(this));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reported by hand because this class does not inherit GATrackedActivity.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up simply finishes this screen, returning to the one beneath.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
