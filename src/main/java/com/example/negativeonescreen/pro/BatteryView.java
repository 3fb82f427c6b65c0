package com.example.negativeonescreen.pro;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * TODO(items)
 */
public final class BatteryView extends View {
    public int level;
    public String text;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect textBounds = new Rect();
    public int color;
    public int textColor;

    public BatteryView(Context context) {
        super(context);
    }
}
