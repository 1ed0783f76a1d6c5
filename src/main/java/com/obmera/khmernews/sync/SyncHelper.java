package com.obmera.khmernews.sync;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.obmera.khmernews.accounts.GenericAccountService;

/**
 * Helper methods to assist with syncing data.
 */
public final class SyncHelper {

    /**
     * Requests an expedited manual sync.
     */
    public static void requestForceSync() {
        Bundle settingsBundle = new Bundle();
        // "force" is the value of SYNC_EXTRAS_MANUAL, so onPerformSync treats this request as manual
        // and syncs the saved source and category.
        settingsBundle.putBoolean("force", true);
        // Expedited asks the sync manager to run this sync ahead of queued ones.
        settingsBundle.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        // The authority must match the one the sync adapter is declared for, or no adapter runs.
        ContentResolver.requestSync(GenericAccountService.getSyncAccount(), "com.obmera.khmernews.news.contentprovider", settingsBundle);
    }

    /**
     * Broadcasts the sync status locally (0 when a sync starts, 1 when it ends).
     */
    public static void sendStatusBroadcast(Context context, int remaining) {
        LocalBroadcastManager slm = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent();
        intent.setAction("com.obmera.khmernews.BROADCAST");
        // Carries the status: 0 when SyncAdapter starts a sync, 1 when it finishes.
        intent.putExtra("com.obmera.khmernews.STATUS", remaining);
        // An intent only matches filters that list all of its categories, so receivers must add
        // CATEGORY_DEFAULT to their IntentFilter.
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        slm.sendBroadcast(intent);
    }
}
