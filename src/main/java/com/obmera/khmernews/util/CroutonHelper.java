/*
 * Shows a brief notice on an activity through the Crouton library, using a custom-styled TextView.
 */
package com.obmera.khmernews.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.obmera.khmernews.R;

public abstract class CroutonHelper {

    public static void showCrouton(Activity activity, String text) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The layout's root must be a TextView for this cast to succeed.
        TextView croutonView = (TextView) inflater.inflate(R.layout.view_crouton, null);
        FontHelper.applyFont(activity, croutonView);

        // A negative skew slants the text to the right, like italics, on top of the font just
        // applied.
        croutonView.getPaint().setTextSkewX(-0.25f);
        croutonView.setBackgroundColor(0xffff4444);
        croutonView.setText(text);

        de.keyboardsurfer.android.widget.crouton.Crouton.make(activity, croutonView).show();
    }
}
