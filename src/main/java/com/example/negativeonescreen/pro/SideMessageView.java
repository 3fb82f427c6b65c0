/*
 * Overlay window, added through WindowManager, that stacks message views against the left or right
 * screen edge. Each child slides in, stays for its display duration and slides out. The phase and
 * timing of each child live in its SideMessageLayoutParams and are advanced by SlideAnimator and
 * ExpiryChecker, which are posted on this view. A child can be swiped off, and a long press drags
 * the whole window, saving its side and height ratio on release. show() attaches the window and
 * hide() detaches it.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.Interpolator;

public final class SideMessageView extends ViewGroup implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    /**
     * Values of SideMessageLayoutParams.action; SlideAnimator and ExpiryChecker use the same
     * numbers as literals.
     */
    private final int actionNone = 0;
    private final int actionEnter = 1;
    private final int actionShown = 2;
    private final int actionExit = 3;
    /**
     * True while a SlideAnimator chain is posted, so only one chain runs; SlideAnimator clears it
     * when no child is animating.
     */
    boolean animationRunning;
    long animationDuration = 300;
    public SideMessageListener listener;
    /**
     * -1 when docked left and 1 when docked right; it gives the sign of every side-dependent
     * offset.
     */
    int factor;
    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    /**
     * Last raw touch position, refreshed on moves so each drag step applies only the new delta.
     */
    private float touchStartX;
    private float touchStartY;
    private boolean repositioning;
    private boolean touchConsumed;
    private int gap = 10;
    Runnable expiryChecker = new ExpiryChecker(SideMessageView.this);
    Interpolator interpolator = new EaseOutQuintInterpolator();
    private Runnable slideAnimator = new SlideAnimator(SideMessageView.this);

    public SideMessageView(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowParams = new WindowManager.LayoutParams();
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        windowParams.format = PixelFormat.TRANSLUCENT;
        windowParams.type = UiUtils.getWindowType();
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    private void updateWindowPosition() {
        // Under the TOP|LEFT gravity set on long press, the window centers under the finger with
        // its bottom edge at the finger. Crossing the middle of the screen flips the side: width
        // 1080, factor -1 and x 800 give (800 - 540) * -1 < 0, so factor becomes 1.
        windowParams.x = (int) (touchStartX - getWidth() / 2);
        windowParams.y = (int) (touchStartY - getHeight());
        if ((touchStartX - getResources().getDisplayMetrics().widthPixels / 2) * factor < 0) {
            factor = -factor;
            if (listener != null) {
                listener.onSideSwitched();
            }
        }
        windowManager.updateViewLayout(this, windowParams);
    }

    private void scheduleSlideAnimation() {
        if (!animationRunning) {
            animationRunning = true;
            post(slideAnimator);
        }
    }

    // slideBack moves the child back to its resting place, otherwise it slides out and is removed
    final void slideChild(View child, boolean slideBack) {
        SideMessageLayoutParams params = (SideMessageLayoutParams) child.getLayoutParams();
        if (slideBack) {
            // Sliding back eases from the current offset to 0.
            params.startTranslation = child.getTranslationX();
            params.action = actionEnter;
        } else {
            // SlideAnimator's exit offset is width * factor + startTranslation * (1 - eased), so
            // this relative value makes the exit start where the child is. Width 200, factor -1
            // and offset -30 give 170, and -200 + 170 = -30 at progress 0.
            params.startTranslation = child.getTranslationX() + -child.getWidth() * factor;
            params.action = actionExit;
        }
        params.startTime = SystemClock.uptimeMillis();
        scheduleSlideAnimation();
    }

    public final boolean isOnLeft() {
        return factor == -1;
    }

    public final boolean show() {
        // The default is Gravity.LEFT, so factor starts at -1. y is stored as a fraction of
        // screen height and is rescaled on each show.
        windowParams.gravity = PreferenceHelper.getPreferences().getInt("side_message_gravity", Gravity.LEFT);
        windowParams.y = (int) (getResources().getDisplayMetrics().heightPixels * PreferenceHelper
                .getPreferences().getFloat("side_message_height_ratio", 0.5f));
        factor = windowParams.gravity == Gravity.LEFT ? -1 : 1;
        // TOP is added only after factor is derived, because the comparison with LEFT needs the bare
        // horizontal gravity.
        windowParams.gravity = windowParams.gravity | Gravity.TOP;
        // Calling show() again only re-applies gravity and y; any exception is printed and
        // reported as false.
        try {
            if (!isAttachedToWindow()) {
                windowManager.addView(this, windowParams);
            } else {
                windowManager.updateViewLayout(this, windowParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public final boolean hide() {
        try {
            windowManager.removeViewImmediate(this);
            removeCallbacks(slideAnimator);
            removeCallbacks(expiryChecker);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    protected final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params get 3000 ms on screen. Every child's params are cast to
        // SideMessageLayoutParams, so any other params type throws ClassCastException.
        return new SideMessageLayoutParams(3000);
    }

    @Override
    public final void onClick(View view) {
        // The index is read while the child is still present; SlideAnimator removes the child
        // later.
        if (listener != null) {
            listener.onItemClicked(indexOfChild(view));
        }
        slideChild(view, false);
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        // Rescales y from the stored ratio to fit the new screen height.
        show();
    }

    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Stacks children from the top down with gap between them, flush left when factor is -1
        // and flush right otherwise.
        int y = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int x = (factor == -1 ? 0 : getWidth() - child.getMeasuredWidth());
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight() + gap;
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        // Setting touchConsumed makes onTouch consume the coming UP, so no click fires. TOP|LEFT
        // gravity makes x and y absolute while dragging.
        touchConsumed = true;
        repositioning = true;
        windowParams.gravity = Gravity.TOP | Gravity.LEFT;
        updateWindowPosition();
        return true;
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children the window shrinks to 1 by 1.
        if (getChildCount() == 0) {
            setMeasuredDimension(1, 1);
            return;
        }
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // Each child gets at most half the width and half the height. The view's height is the sum
        // of the child heights plus the gaps between them, capped at the spec: heights 100 and 80
        // with gap 10 give 100 + 10 + 80 + 10 - 10 = 190.
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(width / 2, View.MeasureSpec.AT_MOST);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(height / 2, View.MeasureSpec.AT_MOST);
        int measuredHeight = 0;
        int measuredWidth = 0;
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            child.measure(childWidthSpec, childHeightSpec);
            measuredWidth = Math.max(child.getMeasuredWidth(), measuredWidth);
            measuredHeight += child.getMeasuredHeight() + gap;
        }
        setMeasuredDimension(measuredWidth, Math.min(height, measuredHeight - gap));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // On down, phase 0 freezes the held child: SlideAnimator moves only phases 1 and 3,
            // and ExpiryChecker expires only phase 2.
            case MotionEvent.ACTION_DOWN: {
                ((SideMessageLayoutParams) view.getLayoutParams()).action = actionNone;
                touchStartX = motionEvent.getRawX();
                touchStartY = motionEvent.getRawY();
                touchConsumed = false;
                repositioning = false;
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (repositioning) {
                    // Ending a drag snaps the window to factor's side. It stores that side and
                    // stores y as a fraction of screen height (960 of 1920 saves 0.5), and x 0
                    // puts the window against that edge.
                    windowParams.gravity = factor == -1 ? Gravity.LEFT : Gravity.RIGHT;
                    PreferenceHelper.edit().putInt("side_message_gravity", windowParams.gravity).apply();
                    PreferenceHelper.edit()
                            .putFloat("side_message_height_ratio", windowParams.y / (float) getResources().getDisplayMetrics().heightPixels)
                            .apply();
                    windowParams.x = 0;
                    windowParams.gravity = windowParams.gravity | Gravity.TOP;
                    windowManager.updateViewLayout(this, windowParams);
                }
                if (touchConsumed) {
                    // A child moved less than a third of its width toward its edge slides back;
                    // otherwise it slides out. translation * factor is positive toward the edge on
                    // both sides, so width 300, factor 1 and offset 120 give 120 < 100 false, and
                    // the child exits.
                    slideChild(view, (float) view.getTranslationX() * factor < view.getWidth() / 3);
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                if (repositioning) {
                    updateWindowPosition();
                    touchStartX = motionEvent.getRawX();
                    touchStartY = motionEvent.getRawY();
                } else if (!touchConsumed) {
                    // Movement of more than 10 px on either axis starts a swipe and cancels the
                    // long press. Below that, break skips the touchStartX update, so the slop is
                    // measured from the down point.
                    touchConsumed = Math.abs(motionEvent.getRawX() - touchStartX) > 10;
                    touchConsumed |= Math.abs(motionEvent.getRawY() - touchStartY) > 10;
                    if (touchConsumed) {
                        view.cancelLongPress();
                    } else {
                        break;
                    }
                } else {
                    float targetTranslation = view.getTranslationX() + (motionEvent.getRawX() - touchStartX);
                    // Offsets toward the middle of the screen are clamped to 0, so a child only
                    // moves toward its edge.
                    view.setTranslationX(targetTranslation * factor < 0 ? 0 : targetTranslation);
                }
                touchStartX = motionEvent.getRawX();
            }
            break;
            default:
                break;
        }
        return touchConsumed;
    }

    /**
     * Accessibility events are dropped, matching the IMPORTANT_FOR_ACCESSIBILITY_NO set in the
     * constructor.
     */
    @Override
    public final void sendAccessibilityEvent(int eventType) {
        /* do nothing */
    }

    @Override
    public final void sendAccessibilityEventUnchecked(AccessibilityEvent event) {
        /* do nothing */
    }

    @Override
    public final void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnTouchListener(this);
        child.setOnClickListener(this);
        child.setOnLongClickListener(this);
        SideMessageLayoutParams params = (SideMessageLayoutParams) child.getLayoutParams();
        // Alpha 0 keeps the child invisible until SlideAnimator's first frame for it, which reads
        // its width, places it one width off the edge and shows it.
        params.startTime = SystemClock.uptimeMillis();
        params.action = actionEnter;
        params.needsStart = true;
        child.setAlpha(0f);
        scheduleSlideAnimation();
    }
}
