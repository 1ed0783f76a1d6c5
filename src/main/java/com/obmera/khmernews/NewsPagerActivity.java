/*
 * Shows news pages in their own screen, with a custom action bar title naming the provider saved
 * in preferences. It warns when offline, and it loads a banner ad only if the layout has one. The
 * ad view follows the activity lifecycle through resume, pause and destroy. Up navigation either
 * rebuilds the parent task or just finishes.
 */
package com.obmera.khmernews;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.widget.TextView;

import com.obmera.khmernews.util.CroutonHelper;
import com.obmera.khmernews.util.FontHelper;
import com.obmera.khmernews.util.NetworkHelper;
import com.obmera.khmernews.util.Preferences;
import com.obmera.khmernews.util.SourceResources;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class NewsPagerActivity extends GATrackedActivity {

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_pager);

        // The warning only informs the user, and the screen still loads.
        if (!NetworkHelper.isOnline(this)) {
            CroutonHelper.showCrouton(NewsPagerActivity.this, getString(R.string.no_internet));
        }

        // Set do  navigation with home up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The standard title is hidden so that the custom view below takes its place.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // Custom title view showing the current news provider
        LayoutInflater inflater = LayoutInflater.from(getSupportActionBar().getThemedContext());
        // Inflated with no parent, because setCustomView attaches it. The themed context makes the
        // text match the action bar style.
        TextView customView = (TextView)inflater.inflate(R.layout.view_custom_title, null, false);
        FontHelper.applyFont(this, customView);
        // Uses the same provider id that MainActivity saves under providerId when a provider is
        // chosen.
        customView.setText(SourceResources.getSourceName(this, Preferences.getProviderId(this)));
        getSupportActionBar().setCustomView(customView);

        // Initialize Admob
        adView = (AdView)findViewById(R.id.adView);
        // Layouts without an ad view skip every ad call here and in the lifecycle methods.
        if (adView != null) {
            // The emulator and the listed device get test ads instead of live ones.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .addTestDevice("TEST_DEVICE_ID")
                    .build();
            adView.loadAd(adRequest);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Call Admob
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onPause() {
        // Clear all Crouton messages
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();
        // Call Admob
        if (adView != null) {
            adView.pause();
        }

        // Ad and message cleanup runs before the superclass pause.
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Call Admob
        if (adView != null) {
            // The ad view is released before the superclass destroy.
            adView.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Navigate up to the parent activity, recreating the back stack
                // when needed, otherwise just finish this activity.
                Intent upIntent = NavUtils.getParentActivityIntent(this);

                // When this screen was opened from another task, the parent stack is rebuilt.
                // Otherwise finishing returns to the activity beneath.
                if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
                    TaskStackBuilder.create(this).addNextIntentWithParentStack(upIntent).startActivities();
                } else {
                    finish();
                }
                // True marks the Up press as consumed.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
