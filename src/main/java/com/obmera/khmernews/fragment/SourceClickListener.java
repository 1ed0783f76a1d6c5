/*
 * Opens an article's source link in whichever app handles a view intent, starting it from the
 * NewsFragment that showed the article. The article is fixed when the listener is built.
 */
package com.obmera.khmernews.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obmera.khmernews.model.news.Article;

final class SourceClickListener implements View.OnClickListener {
    final NewsFragment fragment;
    final Article article;

    SourceClickListener(NewsFragment fragment, Article article) {
        this.fragment = fragment;
        this.article = article;
    }

    @Override
    public final void onClick(View view) {
        // Relies on the button being shown only when getSource() is non-null.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(article.getSource()));
        fragment.startActivity(intent);
    }
}
