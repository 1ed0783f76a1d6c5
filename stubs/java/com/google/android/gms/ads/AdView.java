package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the banner ad view: a plain placeholder banner with the word "Ad", shown once a
 * request is loaded. Loads nothing from any ad service.
 */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setVisibility(GONE);
    }

    /** Loads the request: the placeholder shows. */
    public void loadAd(AdRequest request) {
        setVisibility(VISIBLE);
    }

    /** Destroys the ad. */
    public void destroy() {
        setVisibility(GONE);
    }

    /** Pauses the ad: the placeholder greys out. */
    public void pause() {
        setEnabled(false);
    }

    /** Resumes the ad. */
    public void resume() {
        setEnabled(true);
    }
}
