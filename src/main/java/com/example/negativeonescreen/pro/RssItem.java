/*
 * Holds an RSS entry's title, link and publication date as strings, with a toString that prints
 * all three fields.
 */
package com.example.negativeonescreen.pro;

public final class RssItem
{
    public String link;
    public String pubDate;
    public String title;

    @Override
    public final String toString() {
        return "RSSInfo{title='" + this.title + '\'' + ", link='" + this.link + '\'' + ", pubDate='" + this.pubDate + '\'' + '}';
    }
}
