/*
 * Holds one channel's display name and stream URL; nothing in the class assigns them, so they must
 * be filled from outside.
 */
package com.elvotia.news.model;

public class NewsModel {
    private String name;
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
