/*
 * A slider view that draws a rounded track with a filled part and a round thumb, and turns touch
 * positions into progress values. setProgress and setMax keep progress within 0 to max, and a
 * touch reports only values that actually changed. Subclasses can redirect reports by overriding
 * getCallback, which every touch report goes through.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider from 0 to max in one colour. While it is dragged every new value goes to
 * callback.onProgressChanged, and onStopTracking follows when it is released.
 */
public class ColorSeekBar extends View {
    public SeekBarCallback callback;
    private int progress;
    /**
     * Kept at 1 or more, so onDraw and the touch mapping can divide by it.
     */
    private int max = 100;
    private int color = 0xff3f51b5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColorSeekBar(Context context) {
        super(context);
    }

    SeekBarCallback getCallback() {
        return callback;
    }

    public final void setProgress(int progress) {
        // Out-of-range values are clamped: 150 with max 100 becomes 100, and -5 becomes 0. Setting
        // progress from code does not call the callback.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public final void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public final void setMax(int max) {
        this.max = Math.max(1, max);
        // Clamps the current progress to the new max; for example progress 80 becomes 50 when max
        // drops to 50.
        setProgress(progress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) UiUtils.dpToPx(200), widthMeasureSpec),
                resolveSize((int) UiUtils.dpToPx(40), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float half = UiUtils.dpToPx(3);
        // Thumb position between the padded edges: progress 25 of 100 on a track from 0 to 400
        // gives x = 100.
        float x = left + (right - left) * progress / max;
        // The unfilled track is drawn first at alpha 64 of the colour, then the filled part and
        // the thumb go on top at full colour.
        paint.setColor(Color.argb(64, Color.red(color), Color.green(color), Color.blue(color)));
        canvas.drawRoundRect(left, centerY - half, right, centerY + half, half, half, paint);
        paint.setColor(color);
        canvas.drawRoundRect(left, centerY - half, x, centerY + half, half, half, paint);
        canvas.drawCircle(x, centerY, UiUtils.dpToPx(9), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The page must not scroll away while the slider is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                float width = getWidth() - getPaddingLeft() - getPaddingRight();
                // Maps the touch x across the padded width onto 0 to max and clamps it, so a drag
                // past either end stays at the limit. Example: x 300 on a 400 px track with no
                // padding and max 100 gives 75.
                int value = Math.max(0, Math.min(max, Math.round((event.getX() - getPaddingLeft()) / width * max)));
                // Only a changed value is stored and reported, so moves within one step make no
                // callback.
                if (value != progress) {
                    setProgress(value);
                    if (getCallback() != null) {
                        getCallback().onProgressChanged(value);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getCallback() != null) {
                    // Release or cancel always reports the end of tracking, even when nothing
                    // changed.
                    getCallback().onStopTracking();
                }
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
