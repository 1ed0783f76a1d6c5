/*
 * Caches a category row's title view in the row's tag.
 */
package com.obmera.khmernews;

import android.widget.TextView;

final class CategoryViewHolder {
    TextView titleView;
}
