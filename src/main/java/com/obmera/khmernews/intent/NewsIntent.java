package com.obmera.khmernews.intent;

import android.content.Intent;

/**
 * Reads back the article of NewsActivity: its post id under "id".
 */
public final class NewsIntent extends Intent {

    public NewsIntent(Intent intent) {
        super(intent);
    }
}
