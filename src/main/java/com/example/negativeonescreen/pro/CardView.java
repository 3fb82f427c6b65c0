package com.example.negativeonescreen.pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The card around each item: draws its background with rounded corners and the optional title,
 * keeps the margins outside the background and the insets inside it, and lays out the item's view
 * (its only child) below the title. In edit mode a click on the card opens the item menu of its
 * host.
 */
public final class CardView extends ViewGroup {
    public PopupHost host;
    public String title;
    public Rect titleBounds;
    public final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float cornerRadius;
    public int leftInset;
    public int topInset;
    public int rightInset;
    public int bottomInset;
    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;
    /**
     * Above 0 the card takes the height its parent offers instead of wrapping its content.
     */
    public int height;
    /**
     * Set by PopupItem.updateLayout when the fields changed; the next layout places the content
     * again even if the card's own bounds stay the same.
     */
    public boolean dirty;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titlePadding;

    public CardView(Context context) {
        super(context);
        titlePaint.setTextSize(UiUtils.spToPx(12));
        // Detached items (in a folder) never get a colour, so their card stays clear.
        backgroundPaint.setColor(Color.TRANSPARENT);
        titlePadding = (int) UiUtils.dpToPx(6);
        setWillNotDraw(false);
    }

    /**
     * The colour is drawn by onDraw inside the margins, with cornerRadius.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    private int titleHeight() {
        return title == null ? 0 : titleBounds.height() + 2 * titlePadding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontal = leftMargin + leftInset + rightInset + rightMargin;
        int vertical = topMargin + topInset + titleHeight() + bottomInset + bottomMargin;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        boolean fixedHeight = height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int childHeightSpec = fixedHeight
                ? MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - vertical), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int childWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontal), MeasureSpec.EXACTLY);
        View child = getChildAt(0);
        int contentWidth = 0;
        int contentHeight = 0;
        if (child != null && child.getVisibility() != GONE) {
            child.measure(childWidthSpec, childHeightSpec);
            contentWidth = child.getMeasuredWidth();
            contentHeight = child.getMeasuredHeight();
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = contentWidth + horizontal;
        }
        setMeasuredDimension(width, fixedHeight ? MeasureSpec.getSize(heightMeasureSpec) : contentHeight + vertical);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        if (child != null && (changed || dirty || child.isLayoutRequested())) {
            int left = leftMargin + leftInset;
            int top = topMargin + topInset + titleHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        dirty = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(leftMargin, topMargin, getWidth() - rightMargin, getHeight() - bottomMargin,
                cornerRadius, cornerRadius, backgroundPaint);
        if (title != null) {
            canvas.drawText(title, leftMargin + leftInset + titlePadding,
                    topMargin + topInset + titlePadding - titleBounds.top, titlePaint);
        }
    }

    static boolean isEditMode() {
        return AccessibilityHolder.screen != null && AccessibilityHolder.screen.isEditMode();
    }

    /**
     * In edit mode the card takes every touch, so its item does not act on it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEditMode();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEditMode()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        if (isEditMode() && host instanceof PopupEvents) {
            ((PopupEvents) host).onItemClick(this);
            return true;
        }
        return super.performClick();
    }
}
