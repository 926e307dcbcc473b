/*
 * Stores strings in the private preferences file app. apply writes to disk in the background, but
 * the value can be read at once. A missing key reads as an empty string, which MainActivity takes
 * as logged out.
 */
package com.elvotia.news.utils;

import android.content.Context;

public class AppPreferences {
    public static void saveSharedPrefValue(Context context, String key, String value) {
        context.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String getSharedPrefValue(Context context, String key) {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE).getString(key, "");
    }
}
