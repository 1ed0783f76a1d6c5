/*
 * Click handler for the details screen's listen button. On a click it sends a view intent for the
 * article's audio address, typed as any audio, so that an app that plays audio opens it. The
 * intent is started through the details fragment.
 */
package com.obmera.khmernews.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obmera.khmernews.model.news.Article;

final class AudioClickListener implements android.view.View.OnClickListener {
    final NewsDetailsFragment details;
    final Article post;

    AudioClickListener(NewsDetailsFragment newsdetailsfragment, Article article) {
        details = newsdetailsfragment;
        post = article;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // The audio type lets apps that play audio offer to open the address.
        intent.setDataAndType(Uri.parse(post.getAudio()), "audio/*");
        details.startActivity(intent);
    }
}
