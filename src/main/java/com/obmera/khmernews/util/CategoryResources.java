/*
 * Maps a news source id to its category labels and category ids, read from per-source array
 * resources and cached in static sparse arrays so that later calls skip the resource read. Sources
 * 1 to 10 each have their own pair of resources; any other id matches no case and yields null from
 * both methods. The two lookups use separate caches and do not depend on each other, so they can
 * be called in any order.
 */
package com.obmera.khmernews.util;

import android.content.Context;
import android.util.SparseArray;

import com.obmera.khmernews.R;

public final class CategoryResources {
    /**
     * Holds the int id arrays that getCategoryIds loads, keyed by source id; entries are never
     * removed.
     */
    private static SparseArray<int[]> categoryNamesCache = new SparseArray<int[]>();
    /**
     * Holds the string label arrays that getCategoryNames loads, keyed by source id.
     */
    private static SparseArray<String[]> categoryIdsCache = new SparseArray<String[]>();//Represent for category Name

    /**
     * Returns the category labels for a source, loading them from resources on the first request
     * and returning the cached array after that. An unknown source gives null, and the returned
     * array is the cached one, so changes to it show in later calls.
     */
    public static String[] getCategoryNames(Context context, int sourceId) {
        String[] retVal = null;
        // Every case follows the same get, load-on-miss, get-again pattern and differs only in the
        // resource, so adding a source means adding a case here and a matching one in
        // getCategoryIds.
        switch (sourceId) {//Source ID
            case 1://Post Khmer
                // A hit returns the cached array without touching resources.
                retVal = categoryIdsCache.get(sourceId);
                if (retVal == null) {
                    // The context is used only on a miss, so later calls get the cached array even
                    // if a different context is passed.
                    categoryIdsCache.put(sourceId, context.getResources().getStringArray(R.array.news_categories_postkhmer));
                    // Reading back from the cache after the put keeps the returned reference the
                    // same as the stored one.
                    retVal = categoryIdsCache.get(sourceId);
                }
                break;

            case 2://KhmerRFI
                retVal = categoryIdsCache.get(sourceId);
                if (retVal == null) {
                    categoryIdsCache.put(sourceId, context.getResources().getStringArray(R.array.news_categories_khmerrfi));
                    retVal = categoryIdsCache.get(sourceId);
                }
                break;

            case 3://KhmerVOA
                retVal = categoryIdsCache.get(sourceId);
                if (retVal == null) {
                    categoryIdsCache.put(sourceId, context.getResources().getStringArray(R.array.news_categories_khmervoa));
                    retVal = categoryIdsCache.get(sourceId);
                }
                break;

            case 4://KhmerRFA
                retVal = categoryIdsCache.get(sourceId);
                if (retVal == null) {
                    categoryIdsCache.put(sourceId, context.getResources().getStringArray(R.array.news_categories_khmerrfa));
                    retVal = categoryIdsCache.get(sourceId);
                }
                break;

            case 5://Sabay
                retVal = categoryIdsCache.get(sourceId);
                if (retVal == null) {
                    categoryIdsCache.put(sourceId, context.getResources().getStringArray(R.array.news_categories_sabay));
                    retVal = categoryIdsCache.get(sourceId);
                }
                break;

            case 6:
                retVal = categoryIdsCache.get(sourceId);
                if (retVal == null) {
                    categoryIdsCache.put(sourceId, context.getResources().getStringArray(R.array.news_categories_dap));
                    retVal = categoryIdsCache.get(sourceId);
                }
                break;

            case 7:
                retVal = categoryIdsCache.get(sourceId);
                if (retVal == null) {
                    categoryIdsCache.put(sourceId, context.getResources().getStringArray(R.array.news_categories_vod));
                    retVal = categoryIdsCache.get(sourceId);
                }
                break;

            case 8:
                retVal = categoryIdsCache.get(sourceId);
                if (retVal == null) {
                    categoryIdsCache.put(sourceId, context.getResources().getStringArray(R.array.news_categories_cnc));
                    retVal = categoryIdsCache.get(sourceId);
                }
                break;

            case 9:
                retVal = categoryIdsCache.get(sourceId);
                if (retVal == null) {
                    categoryIdsCache.put(sourceId, context.getResources().getStringArray(R.array.news_categories_koh));
                    retVal = categoryIdsCache.get(sourceId);
                }
                break;

            case 10:
                retVal = categoryIdsCache.get(sourceId);
                if (retVal == null) {
                    categoryIdsCache.put(sourceId, context.getResources().getStringArray(R.array.news_categories_kpt));
                    retVal = categoryIdsCache.get(sourceId);
                }
                break;
        }
        // Still null here when the id matched no case, for example source 11 or 0.
        return retVal;
    }

    /**
     * Returns the category ids for a source by the same caching scheme as getCategoryNames, using
     * getIntArray instead of getStringArray. For source 5 the first call reads the resource, and a
     * second call returns the identical array from the cache.
     */
    public static int[] getCategoryIds(Context context, int sourceId) {
        int[] retVal = null;
        // The switch covers the same ten source ids; any other id leaves retVal null.
        switch (sourceId) {
            case 1://Post Khmer
                // A hit skips the resource read entirely.
                retVal = categoryNamesCache.get(sourceId);
                if (retVal == null) {
                    // Reads the resource only on a miss; the stored array is then shared by every
                    // later caller.
                    categoryNamesCache.put(sourceId, context.getResources().getIntArray(R.array.news_category_ids_postkhmer));
                    retVal = categoryNamesCache.get(sourceId);
                }
                break;

            case 2://KhmerRFI
                retVal = categoryNamesCache.get(sourceId);
                if (retVal == null) {
                    categoryNamesCache.put(sourceId, context.getResources().getIntArray(R.array.news_category_ids_khmerrfi));
                    retVal = categoryNamesCache.get(sourceId);
                }
                break;

            case 3://KhmerVOA
                retVal = categoryNamesCache.get(sourceId);
                if (retVal == null) {
                    categoryNamesCache.put(sourceId, context.getResources().getIntArray(R.array.news_category_ids_khmervoa));
                    retVal = categoryNamesCache.get(sourceId);
                }
                break;

            case 4://KhmerRFA
                retVal = categoryNamesCache.get(sourceId);
                if (retVal == null) {
                    categoryNamesCache.put(sourceId, context.getResources().getIntArray(R.array.news_category_ids_khmerrfa));
                    retVal = categoryNamesCache.get(sourceId);
                }
                break;

            case 5://Sabay
                retVal = categoryNamesCache.get(sourceId);
                if (retVal == null) {
                    categoryNamesCache.put(sourceId, context.getResources().getIntArray(R.array.news_category_ids_sabay));
                    retVal = categoryNamesCache.get(sourceId);
                }
                break;

            case 6:
                retVal = categoryNamesCache.get(sourceId);
                if (retVal == null) {
                    categoryNamesCache.put(sourceId, context.getResources().getIntArray(R.array.news_category_ids_dap));
                    retVal = categoryNamesCache.get(sourceId);
                }
                break;

            case 7:
                retVal = categoryNamesCache.get(sourceId);
                if (retVal == null) {
                    categoryNamesCache.put(sourceId, context.getResources().getIntArray(R.array.news_category_ids_vod));
                    retVal = categoryNamesCache.get(sourceId);
                }
                break;

            case 8:
                retVal = categoryNamesCache.get(sourceId);
                if (retVal == null) {
                    categoryNamesCache.put(sourceId, context.getResources().getIntArray(R.array.news_category_ids_cnc));
                    retVal = categoryNamesCache.get(sourceId);
                }
                break;

            case 9:
                retVal = categoryNamesCache.get(sourceId);
                if (retVal == null) {
                    categoryNamesCache.put(sourceId, context.getResources().getIntArray(R.array.news_category_ids_koh));
                    retVal = categoryNamesCache.get(sourceId);
                }
                break;

            case 10:
                retVal = categoryNamesCache.get(sourceId);
                if (retVal == null) {
                    categoryNamesCache.put(sourceId, context.getResources().getIntArray(R.array.news_category_ids_kpt));
                    retVal = categoryNamesCache.get(sourceId);
                }
                break;
        }
        // Null for an unknown source, so callers must handle that case.
        return retVal;
    }
}
