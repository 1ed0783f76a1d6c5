package com.google.android.gms.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service: one instance per application, which logs the reports it
 * is given instead of sending them.
 */
public final class c_2 {
    private static c_2 instance;
    private final Context context;
    private int startedActivities;

    private c_2(Context context) {
        this.context = context;
    }

    /** The instance for the context's application. */
    public static synchronized c_2 a(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new c_2(context.getApplicationContext());
        }
        return instance;
    }

    /** Turns on the reports of the application's activities. */
    public void a(Application application) {
        Log.i("Analytics", "activity reports enabled for " + application.getPackageName());
    }

    /** Reports an activity start. */
    public void a(Activity activity) {
        startedActivities++;
        Log.i("Analytics", "start " + activity.getClass().getSimpleName() + ", visible: " + startedActivities);
    }

    /** Reports an activity stop. */
    public void c() {
        startedActivities--;
        Log.i("Analytics", "stop, visible: " + startedActivities);
    }

    /** The application's tracker. */
    public k e() {
        return new k(context.getPackageName());
    }
}
