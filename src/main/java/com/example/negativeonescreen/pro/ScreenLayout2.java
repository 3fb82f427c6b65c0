package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Places each child by its ScreenLayoutParams in grid units: x and width in columns, y and height
 * in rows. A width of 0 reaches to the right edge, a height of 0 wraps the child. In edit mode a
 * card can be dragged to another cell; its host (a ScreenEditListener) is told the new order and
 * bounds.
 */
public final class ScreenLayout2 extends ScreenLayout {
    private float columnWidth;
    private float rowHeight;
    private final int touchSlop;
    private View dragView;
    private float downX;
    private float downY;
    private boolean dragging;

    public ScreenLayout2(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * basis pixels are split into width columns. yUnit is the row height in dp; 0 makes rows as
     * high as columns are wide.
     */
    public final void setScreenSize(int basis, int width, int yUnit) {
        columnWidth = basis / (float) width;
        rowHeight = yUnit > 0 ? UiUtils.dpToPx(yUnit) : columnWidth;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        visibleWidth = width - getPaddingLeft() - getPaddingRight();
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            ScreenLayoutParams lp = (ScreenLayoutParams) child.getLayoutParams();
            int left = Math.round(lp.x * columnWidth);
            int childWidth = lp.width > 0 ? Math.round(lp.width * columnWidth) : Math.max(0, visibleWidth - left);
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY), lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(Math.round(lp.height * rowHeight), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            bottom = Math.max(bottom, Math.round(lp.y * rowHeight) + child.getMeasuredHeight());
        }
        setMeasuredDimension(width, resolveSize(getPaddingTop() + bottom + getPaddingBottom(), heightMeasureSpec));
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
    }

    /**
     * A view added without params takes the position and size a new PopupItem starts with.
     */
    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ScreenLayoutParams(2, 30, 0, 0);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof ScreenLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return generateDefaultLayoutParams();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!CardView.isEditMode()) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            dragging = false;
            dragView = null;
            for (int i = getChildCount() - 1; i >= 0 && dragView == null; i--) {
                View child = getChildAt(i);
                if (child instanceof CardView && ((CardView) child).host instanceof ScreenEditListener
                        && ev.getX() >= child.getLeft() && ev.getX() < child.getRight()
                        && ev.getY() >= child.getTop() && ev.getY() < child.getBottom()) {
                    dragView = child;
                }
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && dragView != null && !dragging
                && Math.hypot(ev.getX() - downX, ev.getY() - downY) > touchSlop) {
            dragging = true;
            // The dragged item is raised to the top, in the host's list as in the view order.
            ((ScreenEditListener) ((CardView) dragView).host).moveItem(indexOfChild(dragView));
            bringChildToFront(dragView);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragView.setTranslationX(dx);
                dragView.setTranslationY(dy);
                break;
            case MotionEvent.ACTION_UP:
                ScreenLayoutParams lp = (ScreenLayoutParams) dragView.getLayoutParams();
                lp.x += Math.round(dx / columnWidth);
                lp.y += Math.round(dy / rowHeight);
                ((ScreenEditListener) ((CardView) dragView).host).updateBounds(indexOfChild(dragView), lp.x, lp.y, lp.width, lp.height);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                dragView.setTranslationX(0);
                dragView.setTranslationY(0);
                dragView.requestLayout();
                dragView = null;
                dragging = false;
                break;
        }
        return true;
    }
}
