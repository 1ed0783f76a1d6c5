package com.google.android.gms.analytics;

/**
 * Stand-in for the analytics tracker of one application.
 */
public final class k {
    final String trackingId;

    k(String trackingId) {
        this.trackingId = trackingId;
    }
}
