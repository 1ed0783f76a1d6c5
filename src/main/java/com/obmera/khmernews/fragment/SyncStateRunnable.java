/*
 * Checks whether a sync of the news authority is running or queued for the app's sync account. It
 * then passes either answer as one flag to the list fragment. SyncStatusListener posts it to the
 * UI thread.
 */
package com.obmera.khmernews.fragment;

import android.accounts.Account;
import android.content.ContentResolver;

import com.obmera.khmernews.accounts.GenericAccountService;
import com.obmera.khmernews.provider.NewsProvider;

final class SyncStateRunnable
 implements Runnable {
    final SyncStatusListener listener;

    SyncStateRunnable(SyncStatusListener syncstatuslistener) {
        listener = syncstatuslistener;
    }

    @Override
    public final void run() {
        Account account = GenericAccountService.getSyncAccount();
        boolean active = ContentResolver.isSyncActive(account, NewsProvider.AUTHORITY);
        boolean pending = ContentResolver.isSyncPending(account, NewsProvider.AUTHORITY);
        listener.fragment.updateSyncState(active || pending);
    }
}
