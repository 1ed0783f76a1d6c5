package com.google.android.gms.analytics;

/**
 * Stand-in for the analytics tracker of one application.
 */
public final class Tracker {
    final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }
}
