/* Stand-in for com.prof.rssparser, which no registry here serves: one <item> of an RSS feed. */
package com.prof.rssparser;

public class Article {
    String title, link, description, pubDate, image;

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getDescription() {
        return description;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getImage() {
        return image;
    }
}
