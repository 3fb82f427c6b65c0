/*
 * A Runnable that runs twice. On a worker thread it downloads url and SAX-parses it with an
 * XmlParseHandler that is given this task, then posts itself to the main thread. There the second
 * run hands errorMessage and entries to listener.
 */
package com.example.negativeonescreen.pro;

import android.os.Looper;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/**
 * 远程获取XML的异步任务
 */
public final class RemoteXmlTask implements Runnable {

	private String errorMessage;
	final int TYPE_NONE = 0, TYPE_TEXT = 1, TYPE_ITEM = 2,
			TYPE_LIST = 3, TYPE_ENTRY = 4;
	int type = TYPE_NONE;
	public String url;
	List<RssItem> entries;
	public ResultListener listener;

	@Override
	public final void run() {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			// 如果现在已经切换到了主线程，通知更新视图的回调
			if (listener != null) {
				listener.onResult(errorMessage, entries);
			}
			return;
		}
		// Both fields are reset before each fetch, so a rerun does not report an earlier error or
		// list.
		errorMessage = null;
		entries = new ArrayList<>();
		try {
			XmlParseHandler parser = new XmlParseHandler(this);
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// A parser that rejects these features still parses, because the failure is ignored.
			try {
				// 禁止解析外部实体
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception ignored) {
			}
			InputStream in = new URL(url).openStream();
			try {
				factory.newSAXParser().parse(in, parser);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			// Any failure, including a network error, is reported through errorMessage, and the
			// listener is still called.
			errorMessage = e.getMessage();
		}
		AppExecutors.getInstance().postToMainThread(this); // 到主线程通知更新
	}
}
