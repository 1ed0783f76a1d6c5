package com.obmera.khmernews.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Service to handle Sync all items. We instantiate the sync adapter and return its IBinder.
 */
public class SyncService extends Service {
    private static final Object SYNC_LOCK = new Object();
    private static SyncAdapter syncAdapter = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // The adapter is static and built once under the lock, so every instance of this service
        // returns the same binder.
        synchronized (SYNC_LOCK) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Depends on onCreate having set the adapter. The system calls onCreate before onBind.
        return syncAdapter.getSyncAdapterBinder();
    }
}
