package com.google.android.gms.ads;

import java.util.List;

/**
 * Stand-in for an ad request: the test devices it names.
 */
public final class b_2 {
    /** The emulator's test device id. */
    public static final String a = "emulator";

    final List<String> testDevices;

    b_2(List<String> testDevices) {
        this.testDevices = testDevices;
    }
}
