/*
 * Picasso transformation that shrinks images wider than maxWidth to that width, scaling the height
 * by the source's height-to-width ratio; narrower images pass through unchanged.
 */
package com.obmera.khmernews.util;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Bitmap transformer that scales a bitmap down to a maximum width, keeping its aspect ratio.
 */
public final class BitmapWidthTransformation implements Transformation {
    private final int maxWidth;

    public BitmapWidthTransformation(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    @Override
    public final Bitmap transform(Bitmap source) {
        Bitmap result = source;
        if (source.getWidth() > maxWidth) {
            double factor = ((double) source.getHeight()) / source.getWidth();
            // For a 1200x800 source and maxWidth 600 the factor is 0.667 and the height becomes
            // 400, truncated toward zero.
            int height = (int) (factor * maxWidth);
            result = Bitmap.createScaledBitmap(source, maxWidth, height, false);
            // Picasso expects the input to be recycled when a different bitmap is returned.
            if (result != source) {
                source.recycle();
            }
        }

        return result;
    }

    @Override
    public final String key() {
        // Including maxWidth in the key keeps results for different widths apart in Picasso's
        // cache.
        return "SmartRatioTransformation" + maxWidth;
    }
}
