/*
 * Caches one news row's views for NewsCursorAdapter; intro is null when the row layout has none.
 */
package com.obmera.khmernews.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class NewsViewHolder {
    ImageView image;
    TextView title;
    TextView author;
    TextView date;
    TextView intro;

    NewsViewHolder() {
    }

}
