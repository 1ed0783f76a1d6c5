/*
 * Reads user settings from the default shared preferences, supplying a default when a key is
 * missing.
 */
package com.obmera.khmernews.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class Preferences {

  public static int getProviderId(Context context) {
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
      // Defaults to source 1 when nothing has been saved.
      return prefs.getInt("providerId", 1);
  }

    public static int getCategoryId(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // 0 means no category, which the sync code treats as the whole provider.
        return prefs.getInt("catId", 0);
    }

    public static String getAccountName(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString("accountName", null);
    }

    public static int getArticleLifetime(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The lifetime in days is stored as a string, so it is parsed here.
        String value = prefs.getString("pref_key_article_lifetime", "14");

        int retVal = 14;
        try {
            retVal = Integer.valueOf(value);
        } catch (NumberFormatException e) {
            // A value that does not parse, such as "two", is logged and the default of 14 days is
            // returned.
            e.printStackTrace();
        }
        return retVal;
    }
}
