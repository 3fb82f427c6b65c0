/*
 * A colour setting row. A rounded 28 dp swatch shows the value, and a click opens a
 * ColorPickerDialog whose result is passed to change under the value key.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A colour shown as a swatch; a click opens a ColorPickerDialog.
 */
public final class ColorPreference extends Preference {
    private View swatch;

    @Override
    protected View createValueView(Context context) {
        swatch = new View(context);
        int size = (int) UiUtils.dpToPx(28);
        swatch.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        return swatch;
    }

    @Override
    protected void bindValue() {
        GradientDrawable drawable = new GradientDrawable();
        // The value must be an Integer colour; null or any other type fails this cast.
        drawable.setColor((Integer) getValue());
        // A thin translucent black border keeps white or transparent colours visible against the
        // row.
        drawable.setStroke(1, 0x61000000);
        drawable.setCornerRadius((int) UiUtils.dpToPx(4));
        swatch.setBackground(drawable);
    }

    @Override
    protected void edit(View anchor) {
        // The key is read now so that the callback, which runs later, changes this same value.
        final int key = getValueKey();
        ColorPickerDialog picker = new ColorPickerDialog(anchor.getContext()).setColor((Integer) getValue());
        picker.colorListener = new ColorPickListener() {
            @Override
            public void onColorSelected(int requestCode, int color) {
                change(key, color);
            }
        };
        Object title = values.get(android.R.id.title);
        picker.setTitle(title == null ? null : title.toString());
        // The request code is unused here, because this listener ignores it.
        picker.showForRequest(anchor, 0);
    }
}
