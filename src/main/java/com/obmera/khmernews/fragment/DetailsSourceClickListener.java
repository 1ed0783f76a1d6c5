/*
 * Click handler for the details screen's source button. On a click it sends a view intent for the
 * article's source address, started through the details fragment. The button gets this listener
 * only when the article has a source.
 */
package com.obmera.khmernews.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obmera.khmernews.model.news.Article;

final class DetailsSourceClickListener implements android.view.View.OnClickListener {
    final NewsDetailsFragment details;
    final Article post;

    DetailsSourceClickListener(NewsDetailsFragment newsdetailsfragment, Article article) {
        details = newsdetailsfragment;
        post = article;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(post.getSource()));
        details.startActivity(intent);
    }
}
