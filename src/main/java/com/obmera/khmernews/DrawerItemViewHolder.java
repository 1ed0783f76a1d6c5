/*
 * Caches a drawer row's title view in the row's tag.
 */
package com.obmera.khmernews;

import android.widget.TextView;

final class DrawerItemViewHolder {
    TextView titleView;
}
