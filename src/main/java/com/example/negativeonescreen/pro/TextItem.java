/*
 * Popup item that shows centred text in a plain TextView, and a base for formatted text items. It
 * is selectable, sizes its text at 10sp in the item's text colour, and offers highlightNumbers to
 * enlarge runs of digits in a string.
 */
package com.example.negativeonescreen.pro;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TextItem extends PopupItem {
    protected TextView textView;
    protected long value;

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final void updateView() {
        // Fixed at 10sp. The padding is 5dp above and below.
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        this.textView.setPadding(0, (int) UiUtils.dpToPx(5.0f), 0, (int) UiUtils.dpToPx(5.0f));
    }

    @Override
    public final void applyColors(int bgColor, int textColor) {
        this.textView.setTextColor(textColor);
    }

    @Override
    protected final View createView(ViewGroup parent) {
        this.textView = new TextView(parent.getContext());
        this.textView.setGravity(Gravity.CENTER);
        return this.textView;
    }

    protected final String getString(int strId) {
        // Uses the TextView's context, so it works only after createView.
        return this.textView.getContext().getString(strId);
    }

    protected static SpannableString highlightNumbers(String src) {
        SpannableString ss = new SpannableString(src);
        int textSize = (int) UiUtils.spToPx(16.0f);
        // Each pass skips to the next digit or '.', extends over the run of them, and sets a 16sp
        // span there. E.g. "12.5G" followed by the title gets one span over "12.5", and a string
        // with no digits or dots gets none.
        int index = 0;
        while (index < src.length()) {
            int end;
            for (end = index; end < src.length(); end++) {
                char c = src.charAt(end);
                if (c == '.' || (c >= '0' && c <= '9')) {
                    break;
                }
            }
            int start = end;
            for (end = start; end < src.length(); end++) {
                char c = src.charAt(end);
                if (c != '.' && (c < '0' || c > '9')) {
                    break;
                }
            }
            if (start != end) {
                ss.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            index = end;
        }
        return ss;
    }
}
