/*
 * Fetches a further page of articles for the selected provider and category and bulk-inserts them
 * into the news content provider. It builds an authorized news service client from the stored
 * account name and asks PostTable for the minimum created date stored for that provider and
 * category. It then requests page 1 with a limit of 10, passing that date. A category id of 0
 * selects the provider-wide list call instead of the category call. The loader returns no value,
 * so results reach the UI only through the content provider.
 */
package com.obmera.khmernews.loader;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.obmera.khmernews.api.news.NewsService;
import com.obmera.khmernews.api.news.NewsServiceBuilder;
import com.obmera.khmernews.model.news.Article;
import com.obmera.khmernews.database.PostTable;
import com.obmera.khmernews.provider.NewsProvider;
import com.obmera.khmernews.util.Preferences;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MoreNewsLoader extends AsyncTaskLoader<Void> {

    public MoreNewsLoader(Context context) {
        super(context);
    }

    @Override
    protected final void onStartLoading() {
        super.onStartLoading();

        // Nothing is cached, so every start while the loader is not reset triggers a new fetch.
        if (!isReset() || takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    public final Void loadInBackground() {
        return loadMoreInBackground();
    }

    private Void loadMoreInBackground() {
        Context ctx = getContext();

        // The credential targets the server audience, and the account name saved in preferences
        // selects which account authorizes the requests.
        GoogleAccountCredential credential = GoogleAccountCredential.usingAudience(ctx,
                "server:client_id:YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
        String accName = Preferences.getAccountName(ctx);
        credential.setSelectedAccountName(accName);

        NewsServiceBuilder builder = new NewsServiceBuilder(AndroidHttp.newCompatibleTransport(),
                new com.google.api.client.extensions.android.json.AndroidJsonFactory(), credential);
        NewsService service = builder.build();

        int categoryId = Preferences.getCategoryId(ctx);
        int providerId = Preferences.getProviderId(ctx);
        Long min = PostTable.minDateCreated(ctx, providerId, categoryId);
        // When minDateCreated returns null, no request is made and the loader returns at once.
        if (min != null) {
            List<Article> articles = null;

            try {
                if (categoryId != 0) {
                    articles =
                            service.listByCategory(categoryId, providerId, min).setPage(1).setLimit(10).execute().getItems();
                } else {
                    articles =
                        service.list(providerId, min).setPage(1).setLimit(10).execute().getItems();
                }
            } catch (IOException e) {
                // After an IOException, articles stays null, so the insert step below is skipped.
                Log.e(">>>", ">>> ", e);
            }

            if (articles != null) {
                int len = articles.size();
                if (len > 0) {
                    ContentResolver cr = ctx.getContentResolver();
                    List<ContentValues> cvs = new ArrayList<>();
                    for (Article a : articles) {
                        cvs.add(PostTable.toContentValues(a));
                    }
                    // The array is sized to len, so toArray fills it in place, and one bulkInsert
                    // call writes all rows.
                    cr.bulkInsert(NewsProvider.CONTENT_URI, cvs.toArray(new ContentValues[len]));
                }
            }
        }

        return null;
    }
}
