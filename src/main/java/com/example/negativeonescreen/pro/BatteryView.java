/*
 * Draws a level bar: a faint full-size track, a solid part covering level percent of the width,
 * and an optional centred label.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * A bar filled to level percent in color, with text centred on it in textColor. The owner sets
 * the fields, measures text into textBounds with textPaint, and invalidates.
 */
public final class BatteryView extends View {
    public int level;
    public String text;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect textBounds = new Rect();
    public int color;
    public int textColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BatteryView(Context context) {
        super(context);
        textPaint.setTextSize(UiUtils.spToPx(14));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) UiUtils.dpToPx(200), widthMeasureSpec),
                resolveSize((int) UiUtils.dpToPx(40), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track uses the bar's colour at alpha 64 of 255, whatever alpha color itself has.
        paint.setColor(Color.argb(64, Color.red(color), Color.green(color), Color.blue(color)));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(color);
        // level is used without clamping. For example, 50 on a 200 px wide view fills 0 to 100 px.
        canvas.drawRect(0, 0, getWidth() * level / 100f, getHeight(), paint);
        if (text != null) {
            textPaint.setColor(textColor);
            // Centres the text box; subtracting the bounds' left and top moves from box
            // coordinates to the drawing origin. Example: view width 200, bounds width 60 with
            // left 2 gives x = 70 - 2 = 68.
            canvas.drawText(text, (getWidth() - textBounds.width()) / 2f - textBounds.left,
                    (getHeight() - textBounds.height()) / 2f - textBounds.top, textPaint);
        }
    }
}
