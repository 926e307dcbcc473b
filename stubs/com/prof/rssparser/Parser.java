/* Stand-in for com.prof.rssparser, which no registry here serves: fetches an RSS feed (blocking,
 * so call it off the main thread) and reads each <item> with the platform's XML parser. */
package com.prof.rssparser;

import java.io.InputStream;
import java.net.URL;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class Parser {

    public Channel getChannel(String url) throws Exception {
        Channel channel = new Channel();
        try (InputStream in = new URL(url).openStream()) {
            NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("item");
            for (int i = 0; i < items.getLength(); i++) {
                Element item = (Element) items.item(i);
                Article article = new Article();
                article.title = text(item, "title");
                article.link = text(item, "link");
                article.description = text(item, "description");
                article.pubDate = text(item, "pubDate");
                for (String tag : new String[] {"media:thumbnail", "enclosure"}) {
                    Element image = (Element) item.getElementsByTagName(tag).item(0);
                    if (image != null && !image.getAttribute("url").isEmpty()) {
                        article.image = image.getAttribute("url");
                    }
                }
                channel.articles.add(article);
            }
        }
        return channel;
    }

    private static String text(Element item, String tag) {
        Node node = item.getElementsByTagName(tag).item(0);
        return node == null ? null : node.getTextContent().trim();
    }
}
