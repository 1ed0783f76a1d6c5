package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push messaging service base: it hands the registration intents of
 * GCMRegistrar to the app's callbacks.
 */
public abstract class GCMBaseIntentService extends IntentService {

    protected GCMBaseIntentService(String senderId) {
        super("GCMIntentService-" + senderId);
    }

    /** Called with the new registration id. */
    protected abstract void onRegistered(Context context, String regId);

    /** Called with the registration id that was given up. */
    protected abstract void onUnregistered(Context context, String regId);

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent.hasExtra(GCMRegistrar.EXTRA_REGISTERED)) {
            onRegistered(this, intent.getStringExtra(GCMRegistrar.EXTRA_REGISTERED));
        } else if (intent.hasExtra(GCMRegistrar.EXTRA_UNREGISTERED)) {
            onUnregistered(this, intent.getStringExtra(GCMRegistrar.EXTRA_UNREGISTERED));
        }
    }
}
