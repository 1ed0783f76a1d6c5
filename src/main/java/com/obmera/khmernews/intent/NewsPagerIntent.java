package com.obmera.khmernews.intent;

import android.content.Context;
import android.content.Intent;

import com.obmera.khmernews.NewsPagerActivity;

/**
 * Opens NewsPagerActivity on a post: its id under "id" and its list position under "position".
 */
public final class NewsPagerIntent extends Intent {

    public NewsPagerIntent(Context context, int id, int position) {
        super(context, NewsPagerActivity.class);
        putExtra("id", id);
        putExtra("position", position);
    }

    public NewsPagerIntent(Intent intent) {
        super(intent);
    }
}
