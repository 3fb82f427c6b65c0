/*
 * App widget host view that makes its single child fill it and ignores padding. After its first
 * layout it walks the child's view tree once: list views get nested scrolling enabled, and text
 * views take textColor unless it is the sentinel -10.
 */
package com.example.negativeonescreen.pro;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

public final class WidgetHostView extends AppWidgetHostView {
    public int textColor = -10;

    public WidgetHostView(Context context) {
        super(context);
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    public final void applyTextColor(View view) {
        // Checked before ViewGroup, so list views are not descended into and their rows keep their
        // colors.
        if (view instanceof AbsListView) {
            view.setNestedScrollingEnabled(true);
        } else if (view instanceof TextView) {
            if (this.textColor != -10) {
                ((TextView) view).setTextColor(this.textColor);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                applyTextColor(group.getChildAt(i));
            }
        }
    }

    @Override
    protected final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Expects a child at index 0.
        getChildAt(0).layout(0, 0, getWidth(), getHeight());
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(0);
        child.measure(widthMeasureSpec, heightMeasureSpec);
        // An exact height spec is honored; otherwise the height follows the child's measured
        // height.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.EXACTLY
                ? View.MeasureSpec.getSize(heightMeasureSpec) : child.getMeasuredHeight());
    }

    /**
     * Left empty, so calls to set padding leave it unchanged.
     */
    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
    }
}
