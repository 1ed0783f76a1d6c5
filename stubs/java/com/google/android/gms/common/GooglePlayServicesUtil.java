package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Google Play services availability check: the services are there when the
 * device has the package com.google.android.gms.
 */
public final class GooglePlayServicesUtil {
    /** The status of missing services. */
    public static final int SERVICE_MISSING = 1;

    /** 0 when the services are available, SERVICE_MISSING otherwise. */
    public static int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return SERVICE_MISSING;
        }
    }

    /** A dialog that tells the user that the services are missing. */
    public static Dialog getErrorDialog(int status, Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage("Google Play services are missing on this device (status " + status + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
