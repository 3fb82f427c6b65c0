package com.example.negativeonescreen.pro;

import android.content.Context;
import android.widget.ImageView;

/**
 * TODO(service): the floating ball.
 */
public final class SuspensionBallView extends ImageView {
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

    public SuspensionBallView(Context context) {
        super(context);
    }
}
