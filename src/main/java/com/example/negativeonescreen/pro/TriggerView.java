/*
 * Edge strip that turns a touch into a call to listener.expand; its public params describe the
 * overlay window it is added with. onTouchEvent records the down point and fires onGesture either
 * on the first inward move past the touch slop or on an up that stayed within the slop. onGesture
 * then calls expand, passing true only for the right edge, or with multiGestures first arms and
 * waits for a second gesture.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * A strip on a screen edge that opens the panel, from the right for the right edge and from the
 * left otherwise. width is the strip's thickness in dp; height and offset are percent of the edge.
 * doubleSlide opens on a slide away from the edge, otherwise on a click; multiGestures needs the
 * gesture a second time within the double-tap timeout.
 */
public final class TriggerView extends View {
    public final AccessibilityHolder listener;
    public final int gravity;
    public final boolean doubleSlide;
    public final boolean multiGestures;
    public final WindowManager.LayoutParams params;
    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set once a slide has fired so later moves of the same touch don't fire again; ACTION_DOWN
     * clears it.
     */
    private boolean handled;
    /**
     * With armedTime, remembers the first of a pair of gestures and when it happened.
     */
    private boolean armed;
    private long armedTime;

    public TriggerView(Context context, AccessibilityHolder listener, int gravity, boolean visible, int width, int height, int offset, boolean doubleSlide, boolean multiGestures) {
        super(context);
        this.listener = listener;
        this.gravity = gravity;
        this.doubleSlide = doubleSlide;
        this.multiGestures = multiGestures;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(visible ? 0x55888888 : 0);
        DisplayMetrics dm = UiUtils.getDisplayMetrics();
        int thickness = (int) UiUtils.dpToPx(width);
        // FLAG_NOT_FOCUSABLE keeps key input with the windows below the strip.
        params = new WindowManager.LayoutParams(UiUtils.getWindowType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // On a side edge with a 2000 px tall display, height 50 and offset 25 give a strip 1000 px
        // high whose top is 500 px down; on the top or bottom edge the same percents apply to the
        // display width and x.
        if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
            params.gravity = gravity | Gravity.TOP;
            params.width = thickness;
            params.height = dm.heightPixels * height / 100;
            params.y = dm.heightPixels * offset / 100;
        } else {
            params.gravity = gravity | Gravity.LEFT;
            params.width = dm.widthPixels * height / 100;
            params.height = thickness;
            params.x = dm.widthPixels * offset / 100;
        }
    }

    /**
     * How far the touch has moved away from the strip's edge, into the screen.
     */
    private float inward(MotionEvent event) {
        // Positive means inward: on the right edge a move from x 30 to x 10 gives 20.
        switch (gravity) {
            case Gravity.RIGHT:
                return downX - event.getX();
            case Gravity.TOP:
                return event.getY() - downY;
            case Gravity.BOTTOM:
                return downY - event.getY();
            default:
                return event.getX() - downX;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                handled = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Fires at most once per touch; moves along the edge or outward never fire.
                if (doubleSlide && !handled && inward(event) > touchSlop) {
                    handled = true;
                    onGesture(event.getEventTime());
                }
                return true;
            case MotionEvent.ACTION_UP:
                // In click mode the up must land within the slop of the down point on both axes,
                // so a drag is not taken for a tap.
                if (!doubleSlide && Math.abs(event.getX() - downX) <= touchSlop
                        && Math.abs(event.getY() - downY) <= touchSlop) {
                    onGesture(event.getEventTime());
                }
                return true;
            default:
                return true;
        }
    }

    private void onGesture(long time) {
        // The first gesture at time 1000 only arms; a second one inside the double-tap timeout
        // fires, while one later than that re-arms at its own time.
        if (multiGestures && (!armed || time - armedTime > ViewConfiguration.getDoubleTapTimeout())) {
            armed = true;
            armedTime = time;
            return;
        }
        armed = false;
        listener.expand(gravity == Gravity.RIGHT);
    }
}
