/*
 * Looks up news sources in two parallel resource arrays, ids and names, matched by position. Both
 * arrays are loaded on first use and kept in static fields for later calls.
 */
package com.obmera.khmernews.util;

import android.content.Context;

import com.obmera.khmernews.R;

public final class SourceResources {

    private static int[] sourceIds;
    private static String[] sourceNames;

    private static void loadSources(Context context) {
        if (sourceIds == null) {
            sourceIds = context.getResources().getIntArray(R.array.news_source_ids);
        }

        if (sourceNames == null) {
            sourceNames = context.getResources().getStringArray(R.array.news_sources);
        }
    }

    public static String getSourceName(Context context, int providerId) {

        loadSources(context);

        // Linear search; returns null when the id is not listed.
        for (int i = 0; i < sourceIds.length; i++) {
            if (providerId == sourceIds[i]) {
                return sourceNames[i];
            }
        }

        return null;
    }

    public static int[] getSourceIds(Context context) {
        loadSources(context);
        // Returns the cached array itself, so a caller that changes it changes what every later
        // call sees.
        return sourceIds;
    }

    public static String[] getSourceNames(Context context) {
        loadSources(context);
        return sourceNames;
    }

    public static int indexOfSource(Context context, int providerId) {
        loadSources(context);
        for (int i = 0; i < sourceIds.length; i++) {
            if (sourceIds[i] == providerId) {
                return i;
            }
        }

        // An unknown id falls back to 0, the same value as the first source's index.
        return 0;
    }

    public static int getSourceId(Context context, int position) {
        loadSources(context);
        // A position outside the array throws ArrayIndexOutOfBoundsException.
        return sourceIds[position];
    }

}
