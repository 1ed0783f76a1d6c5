/*
 * Pulls news articles from the remote news service into the local provider when the framework runs
 * a sync. onPerformSync broadcasts status 0 and builds a NewsService authorized by the saved
 * Google account. It then calls syncCategory once for the saved source and category on a manual
 * sync, or once per configured source with category 0 otherwise, and finally broadcasts status 1.
 * syncCategory reads the manualSync and syncResult fields that onPerformSync sets at the start of
 * each run, so it may only be called after them.
 */
package com.obmera.khmernews.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.obmera.khmernews.api.news.ManualSyncRequest;
import com.obmera.khmernews.api.news.NewsService;
import com.obmera.khmernews.api.news.NewsServiceBuilder;
import com.obmera.khmernews.api.news.SyncRequest;
import com.obmera.khmernews.model.news.Article;
import com.obmera.khmernews.database.PostQueryTable;
import com.obmera.khmernews.database.PostTable;
import com.obmera.khmernews.provider.NewsProvider;
import com.obmera.khmernews.util.Preferences;
import com.obmera.khmernews.util.SourceResources;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Sync adapter used to synchronize remote items with local items.
 */
final class SyncAdapter extends AbstractThreadedSyncAdapter {
    private final ContentResolver resolver;
    private boolean manualSync = false;
    /**
     * The result of the sync currently running, where syncCategory records a failed request.
     */
    private SyncResult syncResult;

    public SyncAdapter(Context context) {
        // The second argument asks the base class to auto-initialize, which marks the account
        // syncable when its state is unknown.
        super(context, true);
        resolver = context.getContentResolver();
    }

    @Override
    public final void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        Context context = getContext();

        SyncHelper.sendStatusBroadcast(context, 0);

        int providerId = Preferences.getProviderId(context);
        // Category 0 selects the provider-wide listing in syncCategory; only a manual sync
        // replaces it with the saved category.
        int catId = 0;

        // A manual sync only fetches the currently selected source and category
        manualSync = extras != null && extras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL);
        this.syncResult = syncResult;
        if (manualSync) {
            catId = Preferences.getCategoryId(context);
        }

        GoogleAccountCredential credential = GoogleAccountCredential.usingAudience(context, "server:client_id:YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
        credential.setSelectedAccountName(Preferences.getAccountName(context));
        NewsService service = new NewsServiceBuilder(AndroidHttp.newCompatibleTransport(), new com.google.api.client.extensions.android.json.AndroidJsonFactory(), credential).build();

        // getProviderId defaults to 1, so this throws only when a non-positive id was saved; the
        // exception also skips the closing status broadcast.
        if (providerId > 0) {
            if (manualSync) {
                syncCategory(context, service, providerId, catId);
            } else {
                // A scheduled sync walks every source listed in resources, not just the saved one,
                // each with category 0.
                for (int id : SourceResources.getSourceIds(context)) {
                    syncCategory(context, service, id, catId);
                }
            }
        } else {
            throw new RuntimeException("Got providerId == 0");
        }

        SyncHelper.sendStatusBroadcast(context, 1);
    }

    private int syncCategory(Context context, NewsService service, int providerId, int categoryId) {
        int retVal = -1;

        // When the query is not stale nothing is requested and the method returns -1.
        if (PostQueryTable.isStale(context, providerId, categoryId)) {
            // The newest stored creation time becomes the since filter, so only newer articles are
            // fetched; null leaves the filter off.
            Long timestamp = PostTable.maxDateCreated(context, providerId, categoryId);

            List<Article> list = null;

            try {
                if (categoryId != 0) {
                    SyncRequest request = service.listByCategory(categoryId, providerId).setPage(1);

                    if (manualSync) {
                        request.setLimit(10);
                    } else {
                        request.setLimit(30);
                    }

                    // With stored articles the limit is always 30, overriding the manual value of
                    // 10; for example, a manual refresh of a category that already has rows still
                    // asks for 30 articles since the newest date.
                    if (timestamp != null) {
                        request.setSince(timestamp);
                        request.setLimit(30);
                    }
                    list = request.execute().getItems();
                } else {
                    ManualSyncRequest request = service.listByProvider(providerId).setPage(1);

                    if (manualSync) {
                        request.setLimit(10);
                    } else {
                        request.setLimit(30);
                    }

                    if (timestamp != null) {
                        request.setSince(timestamp);
                        request.setLimit(30);
                    }
                    list = request.execute().getItems();
                }
                // Reached only after execute returned without throwing, so a failed request leaves
                // the query stale and it is tried again on the next sync.
                PostQueryTable.markFetched(context, providerId, categoryId);
            } catch (IOException e) {
                // Counted as a soft error, so the framework retries the sync later.
                syncResult.stats.numIoExceptions++;
                e.printStackTrace();
            } catch (Exception e) {
                // Any other failure is only logged; list stays null and the method returns -1.
                e.printStackTrace();
            }

            if (list != null) {
                // Returns the number of fetched articles, which can be 0 for an empty page;
                // onPerformSync ignores the value.
                retVal = list.size();

                if (retVal > 0) {
                    List<ContentValues> cvList = new ArrayList<ContentValues>();
                    for (Article a : list) {
                        cvList.add(PostTable.toContentValues(a));
                    }
                    // Sized to the list so toArray fills this array rather than allocating
                    // another, and all rows go in one bulkInsert call.
                    ContentValues[] cvArray = new ContentValues[list.size()];
                    resolver.bulkInsert(NewsProvider.CONTENT_URI, cvList.toArray(cvArray));
                }
            }
        }

        return retVal;
    }

}
