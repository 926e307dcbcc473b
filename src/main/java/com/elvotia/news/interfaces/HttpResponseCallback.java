/*
 * Receives an HTTP reply: the request tag, which HttpUtils sets to the URL, and the body, or null
 * when the request failed.
 */
package com.elvotia.news.interfaces;

public interface HttpResponseCallback {
    void onCompleteHttpResponse(String tag, String json);
}
