/*
 * Panel item showing a note's text in one TextView. createView builds the view once, and
 * updateView refreshes padding, size and text from the public fields, which Workspace's serializer
 * saves because they are public and non-final; textView is private and rebuilt instead.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.negativeonescreen.pro.NoteEditDialog;
import com.example.negativeonescreen.pro.NoteSettingPage;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.UiUtils;

/**
 * A text note. A tap opens NoteEditDialog, which saves or shares the text; the settings page sets
 * the text size.
 */
public class Note extends PopupItem implements View.OnClickListener {
    public String content;
    /**
     * Size in sp, applied by updateView; 14 unless a saved value replaces it.
     */
    public int textSize = 14;
    private TextView textView;

    @Override
    protected final View createView(ViewGroup parent) {
        textView = new TextView(parent.getContext());
        textView.setHint(R.string.verify_note);
        textView.setOnClickListener(this);
        return textView;
    }

    @Override
    public final void updateView() {
        int padding = (int) UiUtils.dpToPx(13);
        // A shown title already sits above the text, so the top padding is dropped then.
        textView.setPadding(padding, showTitle ? 0 : padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setText(content);
    }

    @Override
    public final void applyColors(int bgColor, int textColor) {
        textView.setTextColor(textColor);
        // Keeps only the top alpha bit: opaque 0xFF202020 gives a hint of 0x80202020, half
        // transparent.
        textView.setHintTextColor(textColor & 0x80ffffff);
    }

    @Override
    public void onClick(View v) {
        new NoteEditDialog(this).show(v, Gravity.CENTER);
    }

    @Override
    public final void showSettings() {
        new NoteSettingPage(this).start();
    }
}
