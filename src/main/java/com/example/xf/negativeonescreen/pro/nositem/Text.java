/*
 * Shows a block of user-edited text in a popup item and lets the user change it with a tap.
 * createView builds a centered TextView and makes the parent container the click target.
 * updateView then lays out the current content, size and style, and applyColors sets the text
 * color, so both need createView to have run first. A tap opens an input dialog prefilled with the
 * content; confirming stores the new text, redraws the item and marks the host dirty.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.negativeonescreen.pro.InputDialog;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.TextConfirmListener;
import com.example.negativeonescreen.pro.TextSettingPage;
import com.example.negativeonescreen.pro.UiUtils;

public class Text extends PopupItem implements View.OnClickListener {

    @Override
    public final boolean isSelectable() {
        return true;
    }

    /**
     * Size in sp, applied only when content is non-empty; bold and italic together pick one of
     * four typefaces.
     */
    public int textSize = 13;
    public boolean bold;
    public boolean italic;

    private TextView textView;

    public String content;

    @Override
    public final void updateView() {
        // Clearing first means empty content leaves nothing on screen, and with no text the
        // padding and size drop to zero so the item takes no space.
        textView.setText(null);
        if (TextUtils.isEmpty(content)) {
            textView.setPadding(0, 0, 0, 0);
            textView.setTextSize(0);
        } else {
            int padding = (int) UiUtils.dpToPx(13);
            // With a title shown the top padding is 0; otherwise all four sides get 13dp.
            int paddingTop = showTitle ? 0 : padding;
            textView.setPadding(padding, paddingTop, padding, padding);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            if (bold && !italic) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (!bold && italic) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            } else if (bold && italic) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD_ITALIC));
            } else {
                textView.setTypeface(Typeface.DEFAULT);
            }
            textView.setText(content);
        }
    }

    @Override
    public final void showSettings() {
        new TextSettingPage(this).start();
    }

    @Override
    public final void applyColors(int bgColor, int textColor) {
        textView.setTextColor(textColor);
    }

    @Override
    public final View createView(ViewGroup parent) {
        textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        // The listener goes on the parent, so a tap anywhere in the item's container opens the
        // editor.
        parent.setOnClickListener(this);
        return textView;
    }

    @Override
    public void onClick(final View v) {
        final InputDialog dialog = new InputDialog(v.getContext());
        dialog.confirmListener = new TextConfirmListener() {
            @Override
            public final boolean onTextConfirmed(String text) {
                content = text;
                updateView();
                getHost().markDirty();
                return true;
            }
        };
        dialog.inputView.setGravity(Gravity.CENTER_HORIZONTAL);
        dialog.setMessage(content);
        dialog.setPositiveText(R.string.ok);
        dialog.show(v, Gravity.CENTER);
    }
}
