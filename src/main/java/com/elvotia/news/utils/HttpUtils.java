/*
 * Runs a GET on a new thread and passes the body, or null on any failure, to the callback on the
 * main thread through a Handler, with the URL as the tag. Because of this, callers such as
 * LoginActivity can touch views inside the callback.
 */
package com.elvotia.news.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elvotia.news.interfaces.HttpResponseCallback;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Scanner;

public class HttpUtils {

    public static void httpGetRequestWithParam(Context context, final String url, final Map<String, String> params,
                                               final HttpResponseCallback callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                StringBuilder query = new StringBuilder(url);
                try {
                    for (Map.Entry<String, String> param : params.entrySet()) {
                        query.append(query.length() == url.length() ? '?' : '&')
                                .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                    }
                    try (Scanner scanner = new Scanner(new URL(query.toString()).openStream(), "UTF-8")) {
                        // The delimiter \A (start of input) makes the whole stream a single token.
                        // An empty body makes next throw, which is caught and leaves body null.
                        body = scanner.useDelimiter("\\A").next();
                    }
                } catch (Exception e) {
                    AppUtilites.printStackTrace(e);
                }
                final String json = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompleteHttpResponse(url, json);
                    }
                });
            }
        }).start();
    }
}
