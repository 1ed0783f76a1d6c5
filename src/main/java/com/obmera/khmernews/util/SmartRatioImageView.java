/*
 * Image view whose measured height follows the drawable's proportions at whatever width the parent
 * offers, so images fill the width without distortion.
 */
package com.obmera.khmernews.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that fills the given width and derives its height from the drawable's aspect ratio.
 */
public class SmartRatioImageView extends ImageView {
    public SmartRatioImageView(Context context) {
        this(context, null);
    }

    public SmartRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable drawable = getDrawable();

        if (drawable != null) {
            // Only the size of the width spec is used and its mode is ignored, so the view takes
            // the full offered width even under AT_MOST.
            final int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Drawables without an intrinsic height, which report -1, get a height of 0.
            int shrinkHeight = 0;
            if (drawable.getIntrinsicHeight() > 0) {
                // Multiplying before dividing keeps integer precision: width 720 with a 400x300
                // drawable gives 720*300/400 = 540.
                shrinkHeight = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            }

            setMeasuredDimension(width, shrinkHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Passing the resources lets the BitmapDrawable use the display density.
        setImageDrawable(new BitmapDrawable(getResources(), bm));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }
}
