package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash reporting framework's start: it logs the kits it is given.
 */
public final class Fabric {
    public static void with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("CrashReporting", "started " + kit.getClass().getName() + " for " + context.getPackageName());
        }
    }
}
