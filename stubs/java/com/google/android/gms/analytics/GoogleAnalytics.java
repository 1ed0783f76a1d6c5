package com.google.android.gms.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: one instance per application, which logs the reports it
 * is given instead of sending them.
 */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;
    private int startedActivities;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    /** The instance for the context's application. */
    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    /** Turns on the reports of the application's activities. */
    public void enableAutoActivityReports(Application application) {
        Log.i("Analytics", "activity reports enabled for " + application.getPackageName());
    }

    /** Reports an activity start. */
    public void reportActivityStart(Activity activity) {
        startedActivities++;
        Log.i("Analytics", "start " + activity.getClass().getSimpleName() + ", visible: " + startedActivities);
    }

    /** Reports an activity stop. */
    public void reportActivityStop(Activity activity) {
        startedActivities--;
        Log.i("Analytics", "stop " + activity.getClass().getSimpleName() + ", visible: " + startedActivities);
    }

    /** The application's tracker. */
    public Tracker newTracker() {
        return new Tracker(context.getPackageName());
    }
}
