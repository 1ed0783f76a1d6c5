package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * Stand-in for the push messaging client. Registering makes a new registration id, stores it and
 * hands it to the app's GCMBaseIntentService; unregistering hands back the stored one.
 */
public final class GCMRegistrar {
    /** The action of the intents that the app's GCMBaseIntentService takes. */
    public static final String ACTION = "com.google.android.c2dm.intent.REGISTRATION";
    static final String EXTRA_REGISTERED = "registration_id";
    static final String EXTRA_UNREGISTERED = "unregistered";
    private static final String KEY = "regId";

    /** Checks that the device can take push messages: it needs the package com.google.android.gsf. */
    public static void checkDevice(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gsf", 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new UnsupportedOperationException("Device does not have package com.google.android.gsf");
        }
    }

    /** Registers the app for the sender's messages. */
    public static void register(Context context, String senderId) {
        checkDevice(context);
        String regId = senderId + ":" + UUID.randomUUID();
        preferences(context).edit().putString(KEY, regId).commit();
        deliver(context, EXTRA_REGISTERED, regId);
    }

    /** Unregisters the app, when it is registered. */
    public static void unregister(Context context) {
        String regId = preferences(context).getString(KEY, null);
        if (regId != null) {
            preferences(context).edit().remove(KEY).commit();
            deliver(context, EXTRA_UNREGISTERED, regId);
        }
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
    }

    private static void deliver(Context context, String extra, String regId) {
        context.startService(new Intent(ACTION).setPackage(context.getPackageName()).putExtra(extra, regId));
    }
}
