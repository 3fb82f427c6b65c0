package com.example.negativeonescreen.pro;

import org.xml.sax.helpers.DefaultHandler;

/**
 * TODO(pickers): reads RSS items into the task's entries.
 */
public final class XmlParseHandler extends DefaultHandler {
    final RemoteXmlTask task;

    public XmlParseHandler(RemoteXmlTask task) {
        this.task = task;
    }
}
