/*
 * SAX callbacks that use task.type as a small state machine: startElement opens an item or entry
 * and switches to text capture for the wanted children, characters buffers text only while
 * capturing, and endElement stores the trimmed text on the current RssItem and goes back to the
 * state kept in itemType. Each item joins task.entries as soon as it starts, so partly read items
 * stay in the list.
 */
package com.example.negativeonescreen.pro;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the items of an RSS feed, or the entries of an Atom feed, into the task's entries. The
 * task's type follows where the parser is: TYPE_LIST in the channel or feed, TYPE_ITEM in an item,
 * TYPE_ENTRY in an entry, TYPE_TEXT in their title, link and pubDate (Atom: published or updated).
 * Elements elsewhere, such as the channel's own title, are skipped.
 */
public final class XmlParseHandler extends DefaultHandler {
    final RemoteXmlTask task;
    private final StringBuilder text = new StringBuilder();
    /**
     * The RssItem being filled; replaced at each item or entry start.
     */
    private RssItem item;
    /**
     * TYPE_ITEM or TYPE_ENTRY, restored after each captured child.
     */
    private int itemType;
    /**
     * endElement matches it, so a nested tag inside a title doesn't end the capture early.
     */
    private String field;

    public XmlParseHandler(RemoteXmlTask task) {
        this.task = task;
    }

    @Override
    public void startDocument() {
        task.type = task.TYPE_NONE;
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) {
        if (name.equals("item") || name.equals("entry")) {
            item = new RssItem();
            task.entries.add(item);
            task.type = itemType = name.equals("item") ? task.TYPE_ITEM : task.TYPE_ENTRY;
        } else if (task.type == task.TYPE_ENTRY && name.equals("link")) {
            // An Atom link is empty and names its target in href; the first one counts.
            if (item.link == null) {
                item.link = attributes.getValue("href");
            }
        } else if ((task.type == task.TYPE_ITEM || task.type == task.TYPE_ENTRY) && (name.equals("title")
                || name.equals("link") || name.equals("pubDate") || name.equals("published") || name.equals("updated"))) {
            task.type = task.TYPE_TEXT;
            field = name;
            // Cleared so text from the previous field can't leak in.
            text.setLength(0);
        } else if (name.equals("channel") || name.equals("feed")) {
            task.type = task.TYPE_LIST;
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        if (task.type == task.TYPE_TEXT) {
            text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        if (task.type == task.TYPE_TEXT && name.equals(field)) {
            String value = text.toString().trim();
            if (name.equals("title")) {
                item.title = value;
            } else if (name.equals("link")) {
                item.link = value;
            } else if (!name.equals("updated") || item.pubDate == null) {
                item.pubDate = value;
            }
            task.type = itemType;
        } else if (name.equals("item") || name.equals("entry")) {
            task.type = task.TYPE_LIST;
        } else if (name.equals("channel") || name.equals("feed")) {
            task.type = task.TYPE_NONE;
        }
    }
}
