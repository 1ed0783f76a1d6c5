package com.obmera.khmernews;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.SyncStatusObserver;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The host's sync manager under Robolectric, which records sync requests but keeps no status
 * listeners and no pending state: a sync that the app requested and the host has not run yet is
 * pending, and the listeners hear of each request and of each sync's end.
 */
@Implements(ContentResolver.class)
public class HostContentResolver extends ShadowContentResolver {
    private static final List<SyncStatusObserver> observers = new CopyOnWriteArrayList<SyncStatusObserver>();

    @Implementation
    protected static boolean isSyncPending(Account account, String authority) {
        return getStatus(account, authority).syncRequests > 0;
    }

    @Implementation
    protected static void requestSync(Account account, String authority, Bundle extras) {
        ShadowContentResolver.requestSync(account, authority, extras);
        statusChanged();
    }

    @Implementation
    protected static Object addStatusChangeListener(int mask, SyncStatusObserver callback) {
        observers.add(callback);
        return callback;
    }

    @Implementation
    protected static void removeStatusChangeListener(Object handle) {
        observers.remove(handle);
    }

    static void statusChanged() {
        for (SyncStatusObserver observer : observers) {
            observer.onStatusChanged(ContentResolver.SYNC_OBSERVER_TYPE_PENDING | ContentResolver.SYNC_OBSERVER_TYPE_ACTIVE);
        }
    }

    @Resetter
    public static void reset() {
        ShadowContentResolver.reset();
        observers.clear();
    }
}
