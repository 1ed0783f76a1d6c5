/*
 * Runs as a background intent handler that deletes stored articles created before the user's
 * article lifetime. It records the time of each cleanup in default shared preferences, so another
 * request within 24 hours does nothing.
 */
package com.obmera.khmernews.service;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.obmera.khmernews.provider.NewsProvider;
import com.obmera.khmernews.util.Preferences;

import java.util.Calendar;

/**
 * Deletes articles older than the configured lifetime, at most once a day.
 */
public class NewsCleanUpService extends IntentService {
    public NewsCleanUpService() {
        super("NewsCleanUpService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        int lifetime = Preferences.getArticleLifetime(this);
        // The 24L keeps the product in long arithmetic, since in int it would overflow past about
        // 24 days; the default of 14 days gives 1,209,600,000 ms.
        long lifetimeMillis = lifetime * 24L * 60 * 60 * 1000;
        long lastCleanup = PreferenceManager.getDefaultSharedPreferences(this).getLong("lastCleanup", 0L);
        long now = Calendar.getInstance().getTimeInMillis();
        // The stored default of 0 means the first run always cleans.
        if (lastCleanup + 24 * 60 * 60 * 1000 < now) {
            ContentResolver resolver = getContentResolver();
            if (resolver != null) {
                resolver.delete(NewsProvider.CONTENT_URI, "date_created < ? ",new String[] { String.valueOf(now - lifetimeMillis) });

                // If the resolver is null this is skipped, so the next request tries the cleanup
                // again.
                lastCleanup = Calendar.getInstance().getTimeInMillis();
                PreferenceManager.getDefaultSharedPreferences(this).edit().putLong("lastCleanup", lastCleanup).commit();
            }
        }
    }
}
