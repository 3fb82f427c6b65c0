package com.example.negativeonescreen.pro;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * The floating ball. A tap, a double tap and a slide in each direction run the action their
 * preference names through eventHandler.performAction; a long press lets the ball be dragged, and
 * its place is kept as a ratio of the free screen (sb_v_width_ratio, sb_v_height_ratio).
 */
public final class SuspensionBallView extends ImageView implements Runnable {
    public AccessibilityHolder eventHandler;
    public int radius;
    public float alpha;
    public boolean selfDefine;
    public String bgPath;
    public boolean vibrate;
    public boolean breathMode;
    public int breathFrequency;
    public boolean fadeOut;
    public int waitTime;
    public String singleClickAction;
    public String doubleClickAction;
    public String slideLeftAction;
    public String slideRightAction;
    public String slideUpAction;
    public String slideDownAction;
    public float widthRatio;
    public float heightRatio;
    public WindowManager.LayoutParams params;
    private final int touchSlop;
    private float downX;
    private float downY;
    private int downParamX;
    private int downParamY;
    private boolean moved;
    private boolean dragging;
    private boolean tapPending;
    private ObjectAnimator breath;
    private final Runnable singleTap = new Runnable() {
        @Override
        public void run() {
            tapPending = false;
            perform(singleClickAction);
        }
    };
    private final Runnable longPress = new Runnable() {
        @Override
        public void run() {
            dragging = true;
            if (vibrate) {
                UiUtils.vibrate();
            }
        }
    };

    public SuspensionBallView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Builds the window parameters and the look from the fields SettingsLoader has set.
     */
    public WindowManager.LayoutParams createLayoutParams() {
        int size = (int) UiUtils.dpToPx(radius) * 2;
        DisplayMetrics dm = UiUtils.getDisplayMetrics();
        params = new WindowManager.LayoutParams(size, size, UiUtils.getWindowType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = (int) ((dm.widthPixels - size) * widthRatio);
        params.y = (int) ((dm.heightPixels - size) * heightRatio);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFF607D8B);
        setBackground(circle);
        setClipToOutline(true);
        if (selfDefine && bgPath != null) {
            setImageBitmap(BitmapFactory.decodeFile(bgPath));
        }
        setAlpha(alpha);
        return params;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (breathMode) {
            breath = ObjectAnimator.ofFloat(this, "alpha", alpha, alpha * 0.3f);
            breath.setDuration(Math.max(1, breathFrequency) * 500L);
            breath.setRepeatCount(ValueAnimator.INFINITE);
            breath.setRepeatMode(ValueAnimator.REVERSE);
            breath.start();
        }
        scheduleFade();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (breath != null) {
            breath.cancel();
        }
        removeCallbacks(this);
        removeCallbacks(singleTap);
        removeCallbacks(longPress);
        super.onDetachedFromWindow();
    }

    private void scheduleFade() {
        if (fadeOut) {
            removeCallbacks(this);
            postDelayed(this, waitTime * 1000L);
        }
    }

    /**
     * Fades the idle ball out; a touch brings it back.
     */
    @Override
    public void run() {
        animate().alpha(alpha * 0.2f);
    }

    private void perform(String action) {
        if (vibrate && !"none".equals(action)) {
            UiUtils.vibrate();
        }
        eventHandler.performAction(action);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getRawX() - downX;
        float dy = event.getRawY() - downY;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                downParamX = params.x;
                downParamY = params.y;
                moved = false;
                dragging = false;
                animate().cancel();
                setAlpha(alpha);
                postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    params.x = downParamX + (int) dx;
                    params.y = downParamY + (int) dy;
                    eventHandler.windowManager.updateViewLayout(this, params);
                } else if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    moved = true;
                    removeCallbacks(longPress);
                }
                return true;
            case MotionEvent.ACTION_UP:
                removeCallbacks(longPress);
                scheduleFade();
                if (dragging) {
                    DisplayMetrics dm = UiUtils.getDisplayMetrics();
                    widthRatio = Math.max(0, Math.min(1, params.x / (float) (dm.widthPixels - params.width)));
                    heightRatio = Math.max(0, Math.min(1, params.y / (float) (dm.heightPixels - params.height)));
                    PreferenceHelper.edit().putFloat("sb_v_width_ratio", widthRatio)
                            .putFloat("sb_v_height_ratio", heightRatio).apply();
                } else if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                    if (Math.abs(dx) > Math.abs(dy)) {
                        perform(dx < 0 ? slideLeftAction : slideRightAction);
                    } else {
                        perform(dy < 0 ? slideUpAction : slideDownAction);
                    }
                } else if ("none".equals(doubleClickAction)) {
                    perform(singleClickAction);
                } else if (tapPending) {
                    // The second tap within the double-tap timeout.
                    tapPending = false;
                    removeCallbacks(singleTap);
                    perform(doubleClickAction);
                } else {
                    tapPending = true;
                    postDelayed(singleTap, ViewConfiguration.getDoubleTapTimeout());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                removeCallbacks(longPress);
                return true;
            default:
                return true;
        }
    }
}
