package com.obmera.khmernews;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.IntentService;
import android.app.Service;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.obmera.khmernews.accounts.GenericAccountService;
import com.obmera.khmernews.provider.NewsProvider;
import com.obmera.khmernews.sync.SyncService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.NewsBackend;

/**
 * The host's part under Robolectric, which runs neither a requested sync nor a started service
 * by itself: the backend stand-in, the device's Google parts, the sync manager and the service
 * starts.
 */
public final class Host {

    /** Starts the backend stand-in on the articles file and points the endpoint setting at it. */
    public static NewsBackend startBackend(File articles) throws IOException {
        NewsBackend backend = new NewsBackend(articles, 0);
        System.setProperty("khmernews.endpoint.root", backend.rootUrl());
        return backend;
    }

    /** Gives the device a Google account and the Google services packages. */
    public static void addGoogleParts(String accountName) {
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(accountName, "com.google"));
        for (String name : new String[] {"com.google.android.gms", "com.google.android.gsf"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /**
     * Runs the sync adapter through its service for the request that the app recorded, as the
     * sync manager would, and waits for its end. False when no sync was requested.
     */
    public static boolean runRequestedSync() throws Exception {
        Account account = GenericAccountService.getSyncAccount();
        ShadowContentResolver.Status status = ShadowContentResolver.getStatus(account, NewsProvider.AUTHORITY);
        if (status.syncRequests == 0) {
            return false;
        }
        status.syncRequests = 0;
        Service service = Robolectric.buildService(SyncService.class).create().get();
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(service.onBind(new Intent("android.content.SyncAdapter")));
        // While the previous sync's thread is on its way out, the adapter answers that a sync is in
        // progress: start again, as the sync manager would
        while (startSync(adapter, account, status.syncExtras).syncAlreadyInProgress) {
            Thread.sleep(10);
        }
        HostContentResolver.statusChanged();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private static SyncResult startSync(ISyncAdapter adapter, Account account, Bundle extras) throws Exception {
        final SyncResult[] finished = new SyncResult[1];
        final CountDownLatch end = new CountDownLatch(1);
        // The sync manager calls as the system
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        adapter.startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
                finished[0] = result;
                end.countDown();
            }
        }, NewsProvider.AUTHORITY, account, extras);
        ShadowBinder.setCallingUid(Process.myUid());
        if (!end.await(60, TimeUnit.SECONDS)) {
            throw new IllegalStateException("The sync did not end");
        }
        return finished[0];
    }

    /** Runs each service that the app started, built with its intent, until it has handled it. */
    @SuppressWarnings("unchecked")
    public static int runStartedServices() throws Exception {
        int count = 0;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(
                    intent.getComponent() != null ? intent.getComponent().getClassName() : info.serviceInfo.name);
            ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
            if (controller.get() instanceof IntentService) {
                Field looper = IntentService.class.getDeclaredField("mServiceLooper");
                looper.setAccessible(true);
                shadowOf((Looper) looper.get(controller.get())).idle();
            }
            controller.destroy();
            count++;
        }
        return count;
    }

    /**
     * Lets the main thread run, the clock going on 20 ms a step, until the condition holds; false
     * when it still fails after 20 s.
     */
    public static boolean idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The first view of the type in the tree under the view, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
