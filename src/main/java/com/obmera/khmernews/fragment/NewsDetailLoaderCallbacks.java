/*
 * Loads one post by id from NewsProvider with a CursorLoader and fills a NewsFragment's views with
 * it. onCreateLoader reads the id from the "_id" argument the fragment put in its loader bundle.
 * onLoadFinished maps the cursor to an Article and sets the title, content, thumbnail and source
 * button. It also stores the source URL that the fragment's menu actions use. A null cursor or
 * missing activity leaves the views untouched.
 */
package com.obmera.khmernews.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.obmera.khmernews.database.PostTable;
import com.obmera.khmernews.model.news.Article;
import com.obmera.khmernews.provider.NewsProvider;
import com.obmera.khmernews.util.FontHelper;

final class NewsDetailLoaderCallbacks implements LoaderManager.LoaderCallbacks {
    final NewsFragment fragment;
    final FragmentActivity activity;

    NewsDetailLoaderCallbacks(NewsFragment fragment, FragmentActivity activity) {
        this.fragment = fragment;
        this.activity = activity;
    }

    @Override
    public final void onLoadFinished(android.support.v4.content.Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        if (cursor != null) {
            Article article = PostTable.fromCursor(cursor);
            if (activity != null) {
                FontHelper.applyFont(activity, fragment.titleView, fragment.contentView);
                fragment.titleView.setText(article.getTitle());
                fragment.contentView.setText(article.getContent().getValue());
                if (article.getThumbnailImage() != null) {
                    Picasso.with(activity)
                            .load(article.getThumbnailImage())
                            .into(fragment.imageView);
                }
                fragment.sourceButton.setOnClickListener(new SourceClickListener(fragment, article));
                // The button is hidden when the article has no source, which SourceClickListener
                // depends on.
                fragment.sourceButton.setVisibility(article.getSource() != null ? View.VISIBLE : View.GONE);
                fragment.sourceUrl = article.getSource();
            }
        }
    }

    @Override
    public final android.support.v4.content.Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
        // args must be non-null; a missing "_id" key gives 0 from getInt, which queries row id 0.
        int id = args.getInt("_id");
        return new android.support.v4.content.CursorLoader(
                activity,
                NewsProvider.CONTENT_URI,
                null,
                "_id = ? ",
                new String[]{String.valueOf(id)},
                null
        );
    }

    @Override
    public final void onLoaderReset(android.support.v4.content.Loader loader) {

    }
}
