/*
 * Mutable holder for one feed article, filled through setters. NewsAdapter reads title, pubDate,
 * description and imageUrl for each row but not link. pubDate is plain text and is displayed
 * exactly as received.
 */
package com.elvotia.news.model;

public class ReadNewsModel {
    private String title;
    private String description;
    private String imageUrl;
    private String link;
    private String pubDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }
}
