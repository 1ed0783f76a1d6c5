package b.a.a.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the crash reporting framework's start: it logs the kits it is given.
 */
public final class b_2 {
    public static void a(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("CrashReporting", "started " + kit.getClass().getName() + " for " + context.getPackageName());
        }
    }
}
