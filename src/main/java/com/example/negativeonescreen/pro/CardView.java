/*
 * Lays out a card with one child, nested as outer margins, then inner insets, then an optional
 * title line above the child. The owner sets the public fields and requests layout. onMeasure adds
 * margins, insets and title height around the child's size, and onLayout places the child at the
 * inner top-left. The outline provider reads the margins and corner radius each time the outline
 * is invalidated.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

/**
 * The card around each item. Its background is clipped to a rectangle with cornerRadius inside
 * the margins; within it, inside the insets, come the optional title and the item's view (the only
 * child) below it.
 */
public final class CardView extends ViewGroup {
    public PopupHost host;
    public String title;
    /**
     * Must already hold the title's bounds from titlePaint before the card measures or draws with
     * a non-null title.
     */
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
     * The item's height, set by PopupItem.updateLayout. The card measures by its layout params'
     * height, which the item menu changes at once: above 0 it takes the height its parent offers
     * instead of wrapping its content.
     */
    public int height;
    /**
     * Set by PopupItem.updateLayout when the fields changed; the next layout places the content
     * again even if the card's own bounds stay the same.
     */
    public boolean dirty;
    private final int titlePadding;

    public CardView(Context context) {
        super(context);
        titlePaint.setTextSize(UiUtils.spToPx(12));
        // Gap above and below the title text, 6 dp each.
        titlePadding = (int) UiUtils.dpToPx(6);
        setWillNotDraw(false);
        // The card, background included, is clipped to a rounded rectangle inside the margins.
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(leftMargin, topMargin, getWidth() - rightMargin, getHeight() - bottomMargin, cornerRadius);
            }
        });
        setClipToOutline(true);
    }

    private int titleHeight() {
        // Example: a 14 px title box with 12 px padding on each side gives 14 + 24 = 38 px.
        // Without a title the child starts right below the top inset.
        return title == null ? 0 : titleBounds.height() + 2 * titlePadding;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int horizontal = leftMargin + leftInset + rightInset + rightMargin;
        int vertical = topMargin + topInset + titleHeight() + bottomInset + bottomMargin;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height is fixed only when the layout params ask for a positive height and the parent's
        // spec is bounded. The child then gets what remains after margins, insets and title, never
        // less than 0.
        boolean fixedHeight = getLayoutParams().height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int childHeightSpec = fixedHeight
                ? MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - vertical), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // An unbounded width lets the child pick its own width; otherwise the child gets exactly
        // the width minus margins and insets.
        int childWidthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(0, width - horizontal), MeasureSpec.EXACTLY);
        View child = getChildAt(0);
        int contentWidth = 0;
        int contentHeight = 0;
        // With no child, or a gone one, the card measures as just its margins, insets and title.
        if (child != null && child.getVisibility() != GONE) {
            child.measure(childWidthSpec, childHeightSpec);
            contentWidth = child.getMeasuredWidth();
            contentHeight = child.getMeasuredHeight();
        }
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = contentWidth + horizontal;
        }
        // Example: an exact width of 400 with margins 8 and insets 12 on each side gives the child
        // 360 px. A 100 px high child with no title then gives a height of 8 + 12 + 100 + 12 + 8 =
        // 140.
        setMeasuredDimension(width, fixedHeight ? MeasureSpec.getSize(heightMeasureSpec) : contentHeight + vertical);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        // The child is placed again only when the card's bounds changed, the fields were marked
        // dirty, or the child requested layout.
        if (child != null && (changed || dirty || child.isLayoutRequested())) {
            int left = leftMargin + leftInset;
            int top = topMargin + topInset + titleHeight();
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (changed || dirty) {
            // The outline depends on size, margins and radius, so it is rebuilt whenever any of
            // them may have changed.
            invalidateOutline();
        }
        // Cleared after every layout, so one round of field changes forces only one placement.
        dirty = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (title != null) {
            // Subtracting titleBounds.top, which is negative above the baseline, puts the top of
            // the glyph box one padding below the insets.
            canvas.drawText(title, leftMargin + leftInset + titlePadding,
                    topMargin + topInset + titlePadding - titleBounds.top, titlePaint);
        }
    }
}
