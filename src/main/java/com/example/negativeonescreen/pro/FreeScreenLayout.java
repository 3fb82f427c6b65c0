/*
 * A vertically scrolling layout on a grid whose cell size comes from setScreenSize. onMeasure
 * turns each child's grid params into pixels and takes the lowest child bottom as the content
 * height. onLayout places the children at the same offsets inside the padding and clamps the
 * scroll. freeRow reports the first row below all children. Call setScreenSize before children are
 * measured, since both cell sizes start at 0.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.View;

/**
 * Places each child by its ScreenLayoutParams in grid units: x and width in columns, y and height
 * in rows. A width of 0 reaches to the right edge, a height of 0 wraps the child. Children below
 * the layout's height are reached by scrolling it vertically.
 */
public final class FreeScreenLayout extends ScreenLayout {
    private float columnWidth;
    private float rowHeight;
    private int contentHeight;

    public FreeScreenLayout(Context context) {
        super(context);
    }

    /**
     * basis pixels are split into width columns. yUnit is the row height in dp; 0 makes rows as
     * high as columns are wide.
     */
    public final void setScreenSize(int basis, int width, int yUnit) {
        // Example: basis 1080 and width 4 give 270 px columns, and yUnit 0 makes the rows 270 px
        // high too.
        columnWidth = basis / (float) width;
        rowHeight = yUnit > 0 ? UiUtils.dpToPx(yUnit) : columnWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Stores the width inside the padding in visibleWidth, which the zero-width children
        // stretch to.
        visibleWidth = width - getPaddingLeft() - getPaddingRight();
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ScreenLayoutParams lp = (ScreenLayoutParams) child.getLayoutParams();
            int left = Math.round(lp.x * columnWidth);
            // A child with width 0 stretches from its column to the right edge. For example, x 1
            // with 270 px columns in 1080 px gives 810 px.
            int childWidth = lp.width > 0 ? Math.round(lp.width * columnWidth) : Math.max(0, visibleWidth - left);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(Math.round(lp.height * rowHeight), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // Tracks the lowest child bottom within the padding, which sets how far the layout can
            // scroll.
            bottom = Math.max(bottom, Math.round(lp.y * rowHeight) + child.getMeasuredHeight());
        }
        contentHeight = getPaddingTop() + bottom + getPaddingBottom();
        // The measured height follows the parent's spec, while contentHeight keeps the full height
        // used to limit scrolling.
        setMeasuredDimension(width, resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                ScreenLayoutParams lp = (ScreenLayoutParams) child.getLayoutParams();
                int left = getPaddingLeft() + Math.round(lp.x * columnWidth);
                int top = getPaddingTop() + Math.round(lp.y * rowHeight);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        // Re-applies the scroll limit after the children move, so content that shrank no longer
        // leaves the view scrolled past its end.
        scrollTo(getScrollX(), getScrollY());
    }

    /**
     * The scroll stays within the children and the padding below them, also when they change.
     */
    @Override
    public void scrollTo(int x, int y) {
        // Example: 1500 px of content in a 1000 px view allows y from 0 to 500. Content shorter
        // than the view pins y at 0.
        super.scrollTo(x, Math.max(0, Math.min(y, contentHeight - getHeight())));
    }

    /**
     * The first row below every child, where a new item goes.
     */
    public final int freeRow() {
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            // Uses the children's laid-out bottoms, so the result reflects the last layout pass.
            bottom = Math.max(bottom, getChildAt(i).getBottom() - getPaddingTop());
        }
        // Rounds up to whole rows: a lowest bottom of 300 px with 270 px rows gives row 2.
        return (int) Math.ceil(bottom / rowHeight);
    }
}
