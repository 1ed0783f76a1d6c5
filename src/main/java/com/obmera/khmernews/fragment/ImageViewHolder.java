/*
 * Holds the image view of one gallery row and is stored as that row's tag.
 */
package com.obmera.khmernews.fragment;

import android.widget.ImageView;

final class ImageViewHolder {
    ImageView image;
}
