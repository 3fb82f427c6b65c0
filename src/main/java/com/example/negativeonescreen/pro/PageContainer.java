/*
 * Lays its children out as full-width pages on one side of the origin and moves between them by
 * changing its own scrollX. Every scroll change or layout reruns the PageAnimation on each child
 * with its offset in pages. The interception and touch handlers share the down and last points and
 * the dragging and scrolling flags; startDrag sets at most one flag per gesture. A finished drag
 * snaps with scrollToPage, and a snap to position 0 collapses the panel.
 */
package com.example.negativeonescreen.pro;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.example.xf.negativeonescreen.pro.nositem.ActionBar;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Holds one view per page side by side and scrolls between them. Scroll positions count from the
 * edge the panel came from: position 0 is the empty place at that edge (scrolling there closes the
 * panel) and position i shows child i - 1, so the pages follow the finger that opens them. From the
 * left edge the pages run leftwards; reversed (from the right) they run rightwards. A vertical drag
 * scrolls the page in view. While the panel is in edit mode (adapterHost set), a tap on an item
 * opens its menu (on the action bar it ends edit mode) and a tap elsewhere on a page selects the
 * page; on the page already selected it opens an ItemPickerDialog that adds to the page.
 */
public final class PageContainer extends ViewGroup {
    /**
     * Set when the panel comes from the right. Pages then lie at positive x and scrollX runs
     * positive; every sign flip below depends on it.
     */
    public boolean reversed;
    /**
     * Non-null only in edit mode. It makes the container intercept every down event and routes
     * taps to onEditTap.
     */
    public AdapterHost adapterHost;
    private PageAnimation animation;
    /**
     * The running snap animation, or null; onLayout does not re-align while one runs.
     */
    private ValueAnimator scroller;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * Both stay false until a move passes the slop; at most one of them becomes true per gesture.
     */
    private boolean dragging;
    private boolean scrolling;

    public PageContainer(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getPageCount() {
        return getChildCount();
    }

    /**
     * The page animation, or null for plain translation. Animations that are not paging draw the
     * page nearest the middle on top.
     */
    public void setAnimation(PageAnimation animation) {
        this.animation = animation;
        setChildrenDrawingOrderEnabled(animation != null && !animation.isPagingEnabled());
    }

    /**
     * Page views are kept while the panel is closed: they come back clean of what an earlier
     * animation set.
     */
    @Override
    public void onViewAdded(View child) {
        child.setAlpha(1);
        child.setTranslationX(0);
        child.setTranslationY(0);
        child.setScaleX(1);
        child.setScaleY(1);
        child.setRotation(0);
        child.setRotationY(0);
    }

    private int pageWidth() {
        // Before the first layout the width is 0, so the screen width is used to avoid dividing by
        // zero.
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The scroll position, in pages from the edge (0 is the empty place).
     */
    public float getPosition() {
        // Example: width 1000, not reversed, scrollX -1500 gives 1.5, halfway between child 0 and
        // child 1.
        return (reversed ? getScrollX() : -getScrollX()) / (float) pageWidth();
    }

    /**
     * The index of the page in view, or -1 at the empty place.
     */
    public int getCurrentPage() {
        // Rounds to the nearest position, so 1.4 gives child 0 and 0.4 gives -1.
        return Math.round(getPosition()) - 1;
    }

    public void scrollToPage(int page, boolean smooth) {
        stopScroll();
        // Clamps to 0..childCount. Example: with 3 children, width 1000 and not reversed, page 2
        // targets scrollX -2000, and page 7 targets -3000.
        page = Math.max(0, Math.min(getChildCount(), page));
        final int target = (reversed ? page : -page) * pageWidth();
        if (!smooth) {
            scrollTo(target, 0);
            return;
        }
        scroller = ValueAnimator.ofInt(getScrollX(), target);
        scroller.setInterpolator(new EaseOutQuintInterpolator());
        scroller.setDuration(400);
        scroller.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        // The panel collapses only when the scroll back to the empty place has ended.
        if (page == 0) {
            scroller.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (AccessibilityHolder.instance != null) {
                        AccessibilityHolder.instance.collapse();
                    }
                }
            });
        }
        scroller.start();
    }

    public void stopScroll() {
        if (scroller != null) {
            // The field is cleared before cancel, so anything the cancel runs already sees no snap
            // in progress.
            ValueAnimator running = scroller;
            scroller = null;
            running.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        for (int i = 0; i < getChildCount(); i++) {
            // Every child gets exactly the container's size, whatever it asks for.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i sits i + 1 widths from the origin. Example: width 1000, not reversed, child
            // 0 spans -1000..0 and child 1 spans -2000..-1000, while 0..1000 stays empty.
            int left = (reversed ? i + 1 : -(i + 1)) * width;
            getChildAt(i).layout(left, 0, left + width, b - t);
        }
        if (changed && scroller == null) {
            // After a size change, the scroll is re-aligned to whole pages of the new width at the
            // nearest position.
            scrollTo((reversed ? 1 : -1) * Math.round(getPosition()) * width, 0);
        }
        // Runs on every layout, since a relayout can move children without calling
        // onScrollChanged.
        transformPages();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        transformPages();
    }

    private float pagePosition(View child) {
        // Example: child 0 at left -1000 gives 0 at scrollX -1000 and -1 at scrollX 0, matching
        // the PageAnimation convention.
        return (child.getLeft() - getScrollX()) / (float) pageWidth();
    }

    private void transformPages() {
        if (animation != null) {
            for (int i = 0; i < getChildCount(); i++) {
                animation.transformPage(getChildAt(i), pagePosition(getChildAt(i)));
            }
            // Redraws because the transforms, and for non-paging animations the drawing order,
            // depend on these positions.
            invalidate();
        }
    }

    /**
     * The child farthest from the middle is drawn first.
     */
    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        // The order is rebuilt for each drawing position. Arrays.sort on objects is stable, so
        // pages at equal distances keep their index order.
        Integer[] order = new Integer[childCount];
        for (int i = 0; i < childCount; i++) {
            order[i] = i;
        }
        Arrays.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                return Float.compare(Math.abs(pagePosition(getChildAt(b))), Math.abs(pagePosition(getChildAt(a))));
            }
        });
        return order[drawingPosition];
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                // Reset at every down, so each gesture decides afresh.
                dragging = scrolling = false;
                // In edit mode the pages take every touch, so items do not run their own clicks.
                return adapterHost != null;
            case MotionEvent.ACTION_MOVE:
                startDrag(event);
                // Intercepts as soon as a drag or vertical scroll has begun, taking the rest of
                // the gesture from the child.
                return dragging || scrolling;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture so that the moves that follow arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                startDrag(event);
                if (dragging) {
                    // Example: 3 children at width 1000, not reversed, allow scrollX from -3000 to
                    // 0.
                    int max = getChildCount() * pageWidth();
                    // Applies the finger's step since the last event with its sign flipped, so the
                    // content follows the finger.
                    int x = getScrollX() + (int) (lastX - event.getX());
                    scrollTo(reversed ? Math.max(0, Math.min(max, x)) : Math.max(-max, Math.min(0, x)), 0);
                } else if (scrolling && getChildAt(getCurrentPage()) != null) {
                    getChildAt(getCurrentPage()).scrollBy(0, (int) (lastY - event.getY()));
                }
                // Updated on every move, even within the slop, so the distance travelled before
                // the drag began is never applied.
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Snaps to the nearest page; rounding to 0 closes the panel.
                    scrollToPage(Math.round(getPosition()), true);
                } else if (adapterHost != null && !scrolling) {
                    // In edit mode, a gesture that neither dragged nor scrolled counts as a tap.
                    onEditTap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    scrollToPage(Math.round(getPosition()), true);
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Past the slop a mostly horizontal move drags the pages, a mostly vertical one scrolls the
     * page in view. Outside edit mode a vertical move that starts on a view that can scroll that
     * way itself is left to that view.
     */
    private void startDrag(MotionEvent event) {
        float dx = Math.abs(event.getX() - downX);
        float dy = Math.abs(event.getY() - downY);
        // Decides once per gesture, on the first move that goes beyond the slop from the down
        // point.
        if (!dragging && !scrolling && Math.max(dx, dy) > touchSlop) {
            // Equal distances count as vertical.
            dragging = dx > dy;
            scrolling = !dragging && (adapterHost != null || !canScrollUnder(getChildAt(getCurrentPage()),
                    downX + getScrollX(), downY + getScrollY(), event.getY() < downY ? 1 : -1));
            // A running snap stops, so the finger takes over from where the pages are.
            stopScroll();
        }
    }

    /**
     * Whether a view inside the group, under the point in the group's parent's coordinates, can
     * scroll vertically in the direction.
     */
    private static boolean canScrollUnder(View group, float x, float y, int direction) {
        if (!(group instanceof ViewGroup)) {
            return false;
        }
        // Moves the point into the group's own content coordinates before its children are tested.
        x += group.getScrollX() - group.getLeft();
        y += group.getScrollY() - group.getTop();
        // Tests the topmost child first and recurses, so a nested scrollable view under the point
        // also counts.
        for (int i = ((ViewGroup) group).getChildCount() - 1; i >= 0; i--) {
            View child = ((ViewGroup) group).getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()
                    && (child.canScrollVertically(direction) || canScrollUnder(child, x, y, direction))) {
                return true;
            }
        }
        return false;
    }

    private void onEditTap(float x, float y) {
        int index = getCurrentPage();
        // Ignores taps at the empty place and on pages beyond the screen's items, since child
        // index and item index must be the same.
        if (index < 0 || index >= getChildCount() || index >= AccessibilityHolder.screen.items.size()) {
            return;
        }
        PopupContainer page = AccessibilityHolder.screen.items.get(index);
        View pageView = getChildAt(index);
        if (pageView instanceof ViewGroup) {
            ViewGroup layout = (ViewGroup) pageView;
            // Converts the tap into the page layout's content coordinates. Example: at scrollX
            // -1000, a tap at x 200 on child 0 (left -1000) gives 200 plus the page's own scrollX.
            int px = (int) (x + getScrollX() - pageView.getLeft() + layout.getScrollX());
            int py = (int) (y - pageView.getTop() + layout.getScrollY());
            Rect hit = new Rect();
            // Top child first; a child's index in the layout is used as its index in page.list.
            for (int i = layout.getChildCount() - 1; i >= 0; i--) {
                layout.getChildAt(i).getHitRect(hit);
                if (hit.contains(px, py)) {
                    // The action bar's tap runs its click, which switches edit mode off.
                    if (page.list.get(i) instanceof ActionBar) {
                        ((ActionBar) page.list.get(i)).onClick(layout.getChildAt(i));
                    } else {
                        page.onItemClick(layout.getChildAt(i));
                    }
                    return;
                }
            }
        }
        // The first tap on a page selects it; a tap on the page already selected opens the picker
        // that adds to it.
        if (adapterHost.selectedItem == page) {
            new ItemPickerDialog(this, page).show(this, Gravity.CENTER);
        } else {
            adapterHost.select(page);
        }
    }
}
