/*
 * Names SettingsActivity as its component, so the screen opens without any intent filter matching.
 */
package com.obmera.khmernews.intent;

import android.content.Context;
import android.content.Intent;

import com.obmera.khmernews.SettingsActivity;

/**
 * Opens the settings screen.
 */
public final class SettingsIntent extends Intent {

    public SettingsIntent(Context context) {
        super(context, SettingsActivity.class);
    }
}
