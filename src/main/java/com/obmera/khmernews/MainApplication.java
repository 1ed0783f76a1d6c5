/*
 * Creates the analytics tracker when the application starts, with automatic activity reports
 * turned on.
 */
package com.obmera.khmernews;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MainApplication extends Application {

    private Tracker analyticsTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // Track app usage
        getTracker();
    }

    /**
     * Gets the default tracker for this Application.
     * @return tracker
     */
    private synchronized Tracker getTracker() {
        // Created only on first use. The method is synchronized, so concurrent callers cannot
        // create two trackers.
        if (analyticsTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.enableAutoActivityReports(this);
            analyticsTracker = analytics.newTracker();
        }
        return analyticsTracker;
    }
}
