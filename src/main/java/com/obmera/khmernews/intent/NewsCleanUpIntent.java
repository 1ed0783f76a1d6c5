/*
 * Names NewsCleanUpService as its component, so starting the service needs no intent filter to
 * match.
 */
package com.obmera.khmernews.intent;

import android.content.Context;
import android.content.Intent;

import com.obmera.khmernews.service.NewsCleanUpService;

/**
 * Starts NewsCleanUpService.
 */
public final class NewsCleanUpIntent extends Intent {

    public NewsCleanUpIntent(Context context) {
        super(context, NewsCleanUpService.class);
    }
}
