package com.obmera.khmernews;

import android.app.Application;
import android.content.Context;

/**
 * Only warms up the analytics tracker at process start.
 */
public class MainApplication extends Application {

    private com.google.android.gms.analytics.k analyticsTracker;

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
    private synchronized com.google.android.gms.analytics.k getTracker() {
        // The tracker is created lazily once. synchronized ensures concurrent callers get the same
        // instance.
        if (analyticsTracker == null) {
            com.google.android.gms.analytics.c_2 analytics = com.google.android.gms.analytics.c_2.a((Context) this);
            analytics.a(this);
            analyticsTracker = analytics.e();
        }
        return analyticsTracker;
    }
}
