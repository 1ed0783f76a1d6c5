package com.obmera.khmernews;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;

import io.fabric.sdk.android.Fabric;

/**
 * This base activity setup all connection with service analytics
 * All other activities which want to track Google Analytics should extend from this class
 *
 */
public class GATrackedActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialize Crashlytics
        Fabric.with(this, new Crashlytics());
    }

    /**
     * Analytics reporting starts in onStart and stops in onStop, so each visible period of a
     * subclass is paired. Override both or neither.
     */
    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }
}
