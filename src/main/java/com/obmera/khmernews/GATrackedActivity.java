package com.obmera.khmernews;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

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
        b.a.a.a.b_2.a(this, new com.a.a.h());
    }

    /**
     * Analytics reporting starts in onStart and stops in onStop, so each visible period of a
     * subclass is paired. Override both or neither.
     */
    @Override
    protected void onStart() {
        super.onStart();
        com.google.android.gms.analytics.c_2.a((Context) this).a(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.google.android.gms.analytics.c_2.a((Context) this).c();
    }
}
