/*
 * Shows one remote line of text in a centred TextView and re-reads it at most once per update
 * period, and only when the item is shown. onShow hands a RemoteXmlTask to the shared executor
 * with this item as its listener. onResult keeps the first entry's title and the time, redraws the
 * view and marks the host dirty. The loading flag stops a second request from starting while one
 * is still pending.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.negativeonescreen.pro.AppExecutors;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.PreferenceHelper;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.RemoteXmlTask;
import com.example.negativeonescreen.pro.ResultListener;
import com.example.negativeonescreen.pro.RssItem;
import com.example.negativeonescreen.pro.SentenceSettingPage;
import com.example.negativeonescreen.pro.UiUtils;

import java.util.List;

/**
 * One sentence a day: the title of the first entry of the feed at the "sentence_url" setting. When
 * the item shows and
 * updatePeriod minutes have passed since the last update, the feed is read again; until then, and
 * when a read fails, the last sentence stays.
 */
public class OneSentence extends PopupItem implements ResultListener {
    public int textSize = 14;
    /**
     * Minutes between reads; 1440 minutes is one day.
     */
    public int updatePeriod = 1440;
    public String sentence;
    /**
     * Wall-clock millis of the last successful read; at 0 the first show with a source always
     * reads.
     */
    public long updateTime;
    private TextView textView;
    private boolean loading;

    @Override
    protected final View createView(ViewGroup parent) {
        textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public final void updateView() {
        int padding = (int) UiUtils.dpToPx(13);
        // The top padding is dropped when the title is shown, so the text sits right under it; the
        // other three sides keep 13 dp.
        textView.setPadding(padding, showTitle ? 0 : padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // Until a read succeeds, the resource string stands in for the sentence.
        textView.setText(TextUtils.isEmpty(sentence) ? textView.getContext().getString(R.string.daily_sentence) : sentence);
    }

    @Override
    public final void applyColors(int bgColor, int textColor) {
        textView.setTextColor(textColor);
    }

    @Override
    public final void onShow() {
        String source = PreferenceHelper.getPreferences().getString("sentence_url", null);
        // The 60000L makes the product a long: 1440 minutes gives 86,400,000 ms, and a large
        // period can't overflow int. A missing or empty source never starts a read.
        if (!loading && !TextUtils.isEmpty(source) && System.currentTimeMillis() - updateTime >= updatePeriod * 60000L) {
            loading = true;
            RemoteXmlTask task = new RemoteXmlTask();
            task.url = source;
            task.listener = this;
            AppExecutors.getInstance().execute(task);
        }
    }

    @Override
    public final void onResult(String errorMessage, List<RssItem> entries) {
        // Cleared on every result, failed or not, so the next show may try again.
        loading = false;
        // On an error or an empty feed, sentence and updateTime stay as they were, so the period
        // is not restarted and the next show retries.
        if (errorMessage == null && !entries.isEmpty()) {
            sentence = entries.get(0).title;
            updateTime = System.currentTimeMillis();
            updateView();
            // Tells the host that the item's fields changed after the view was redrawn.
            getHost().markDirty();
        }
    }

    @Override
    public final void showSettings() {
        new SentenceSettingPage(this).start();
    }
}
