/* Stand-in for com.prof.rssparser, which no registry here serves: the items of a feed. */
package com.prof.rssparser;

import java.util.ArrayList;
import java.util.List;

public class Channel {
    final List<Article> articles = new ArrayList<>();

    public List<Article> getArticles() {
        return articles;
    }
}
