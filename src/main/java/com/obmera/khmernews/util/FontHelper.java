/*
 * Applies the first listed font from the app's assets to text views. The typeface is loaded on the
 * first call and kept in a static field for later calls.
 */
package com.obmera.khmernews.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public final class FontHelper {
    private static String[] FONT_FILES = { "NokorKhmer.ttf", "lmns1.ttf", "Roboto-Regular.ttf","Hanuman.ttf" };
    private static Typeface[] typefaces = new Typeface[4];

    public static void applyFont(Context context, View... views) {
        // Only the first font file is ever loaded or used; the other array slots stay null.
        if (typefaces[0] == null) {
            typefaces[0] = Typeface.createFromAsset(context.getAssets(), "fonts/" + FONT_FILES[0]);
        }

        for (View view : views) {
            // EditText extends TextView, so both pass the cast; views that are not text views are
            // left as they are.
            if (view instanceof TextView || view instanceof EditText) {
                ((TextView) view).setTypeface(typefaces[0]);
            }
        }
    }
}
