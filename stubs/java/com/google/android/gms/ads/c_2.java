package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad request builder.
 */
public final class c_2 {
    private final List<String> testDevices = new ArrayList<String>();

    /** Adds a test device. */
    public c_2 b(String deviceId) {
        testDevices.add(deviceId);
        return this;
    }

    /** Builds the request. */
    public b_2 a() {
        return new b_2(testDevices);
    }
}
