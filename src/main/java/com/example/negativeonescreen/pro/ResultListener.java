package com.example.negativeonescreen.pro;

import java.util.List;

/**
 * Receives the outcome of a RemoteXmlTask on the main thread: an error message or null, and the
 * entries parsed.
 */
public interface ResultListener {
    void onResult(String errorMessage, List<RssItem> entries);
}
