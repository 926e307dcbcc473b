/*
 * Shared endpoints and helpers: URL takes requests such as login, FEED_URL serves the RSS feed,
 * showMessage gives a long toast, and printStackTrace is where caught exceptions are reported.
 */
package com.elvotia.news.utils;

import android.content.Context;
import android.widget.Toast;

public class AppUtilites {
    public static final String URL = "http://localhost:8080/api";
    public static final String FEED_URL = "http://localhost:8080/feed.xml";

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void printStackTrace(Exception e) {
        e.printStackTrace();
    }
}
