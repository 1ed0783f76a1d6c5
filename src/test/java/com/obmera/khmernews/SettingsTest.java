/*
 * Builds SettingsActivity and checks the version summary and that the lifetime summary follows a
 * newly chosen value. It also checks that the rate, share and feedback preferences start the
 * expected intents. click() calls each preference's click listener directly instead of tapping the
 * list.
 */
package com.obmera.khmernews;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * findPreference on a preference activity is deprecated, hence the suppression.
     */
    @SuppressWarnings("deprecation")
    @Test
    public void showsTheVersionAndLifetimeAndOpensRateShareAndFeedback() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        assertEquals("1.0", activity.findPreference("pref_key_version").getSummary());
        ListPreference lifetime = (ListPreference) activity.findPreference("pref_key_article_lifetime");
        assertEquals("14 days", lifetime.getSummary());
        // Calling the change listener directly with "30" shows the summary is updated by the
        // listener itself.
        lifetime.getOnPreferenceChangeListener().onPreferenceChange(lifetime, "30");
        assertEquals("30 days", lifetime.getSummary());

        click(activity.findPreference("pref_key_rating"));
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rating opens the app's store URL as a plain view intent.
        assertEquals(activity.getString(R.string.app_url), rate.getDataString());
        click(activity.findPreference("pref_key_share"));
        // Share and feedback arrive wrapped in a chooser, with the real intent in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(activity.getString(R.string.app_url), share.getStringExtra(Intent.EXTRA_TEXT));
        click(activity.findPreference("pref_key_feedback"));
        Intent feedback = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@example.com", feedback.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    private static void click(Preference preference) {
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }
}
