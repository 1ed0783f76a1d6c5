/*
 * Reports whether text contains any busy-indicator marker, using a plain substring search.
 */
package com.obmera.khmernews.util;

/**
 * Detects busy-indicator images referenced in content.
 */
public final class BusyFilter {

    private static final String[] BUSY_MARKERS = new String[] { "busy.gif" };

    /**
     * Null content yields false; a match anywhere, such as inside an image path, yields true.
     */
    public static boolean containsBusyMarker(String content) {
        if (content != null) {
            for (String busyMarker : BUSY_MARKERS) {
                if (content.contains(busyMarker)) {
                    return true;
                }
            }
        }
        return false;
    }
}
