/*
 * Builds a list dialog on AlertDialogBuilder. The constructor puts a vertical LinearLayout inside
 * a ScrollView into the content slot, setItems fills it with one TextView row per title, and
 * updateRows applies the style and the checked highlight to every row. setItems, setCheckedItem
 * and setStyle may be called in any order, because each one runs updateRows again.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A list of actions, with or without icons. A click closes the list and reports the position to
 * the ItemClickListener. STYLE_LIST shows rows of information that take no clicks; the checked
 * row (setCheckedItem) is highlighted.
 */
public class ActionDialogBuilder extends AlertDialogBuilder {
    /**
     * Of these values, only STYLE_LIST changes the rows in this class; every other value leaves
     * them clickable.
     */
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE = 1;
    public static final int STYLE_LIST = 2;
    public static final int MENU_STYLE = 3;
    /**
     * Told when the list closes.
     */
    public DismissListener listener;

    private final LinearLayout rows;
    private ItemClickListener clickListener;
    /**
     * -1 highlights no row, and so does a position past the last row.
     */
    private int checkedItem = -1;
    private int style;

    public ActionDialogBuilder(Context context, int style) {
        super(context);
        this.style = style;
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        setView(scroll);
    }

    public final ActionDialogBuilder setItems(int[] icons, String[] titles, ItemClickListener listener) {
        this.clickListener = listener;
        rows.removeAllViews();
        // The icon's side is 24 dp, converted to pixels.
        int size = (int) UiUtils.dpToPx(24);
        for (int i = 0; i < titles.length; i++) {
            TextView row = new TextView(context);
            row.setText(titles[i]);
            row.setTextSize(15);
            row.setTextColor(0xDE000000);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMinHeight((int) UiUtils.dpToPx(44));
            row.setPadding((int) UiUtils.dpToPx(20), (int) UiUtils.dpToPx(6), (int) UiUtils.dpToPx(20), (int) UiUtils.dpToPx(6));
            // icons may be null or shorter than titles, and a 0 entry leaves that row without an
            // icon.
            if (icons != null && i < icons.length && icons[i] != 0) {
                Drawable icon = context.getDrawable(icons[i]);
                // A compound drawable needs bounds set before it is drawn;
                // setCompoundDrawablesRelative places it at the start edge.
                icon.setBounds(0, 0, size, size);
                row.setCompoundDrawablesRelative(icon, null, null, null);
                row.setCompoundDrawablePadding((int) UiUtils.dpToPx(16));
            }
            // Copied into a final local so each listener reports its own row.
            final int position = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(position);
                }
            });
            rows.addView(row);
        }
        // The current style and checked item apply to the new rows as well.
        updateRows();
        return this;
    }

    public final ActionDialogBuilder setCheckedItem(int position) {
        this.checkedItem = position;
        updateRows();
        return this;
    }

    /**
     * The rows are the entries of a string array.
     */
    public final ActionDialogBuilder addAction(int titlesArrayId, ItemClickListener listener) {
        return setItems(null, context.getResources().getStringArray(titlesArrayId), listener);
    }

    public final ActionDialogBuilder setStyle(int style) {
        this.style = style;
        updateRows();
        return this;
    }

    private void updateRows() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // setOnClickListener made every row clickable; STYLE_LIST turns that off again, so its
            // rows ignore taps.
            row.setClickable(style != STYLE_LIST);
            row.setBackgroundColor(i == checkedItem ? 0x1F000000 : 0);
        }
    }

    private void onItemClick(int position) {
        // The list is closed before the listener runs.
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(position);
        }
    }

    @Override
    protected void onDismiss() {
        // Runs on every close, whether by a click, the mask, the back key or dismiss().
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
