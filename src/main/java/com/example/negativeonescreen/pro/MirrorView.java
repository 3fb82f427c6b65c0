/*
 * Paints another view's content centered inside itself, takes that view's current height, and
 * repaints once a second while content is set.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class MirrorView extends View {
    public View content;
    private int lastHeight;

    public MirrorView(Context context) {
        super(context);
    }

    @Override
    public final void draw(Canvas canvas) {
        super.draw(canvas);
        if (this.content != null) {
            // A changed content height triggers a new measure pass, where onMeasure copies the
            // height into lastHeight.
            if (this.lastHeight != this.content.getHeight()) {
                requestLayout();
            }
            canvas.translate((float) ((getWidth() - this.content.getWidth()) / 2), (float) ((getHeight() - this.content.getHeight()) / 2));
            this.content.draw(canvas);
            postInvalidateDelayed(1000);
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.content != null) {
            this.lastHeight = this.content.getHeight();
        }
        // Width is the parent's spec size; height is lastHeight, which stays 0 until content is
        // set and measured.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), this.lastHeight);
    }
}
