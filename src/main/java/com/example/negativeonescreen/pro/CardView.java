package com.example.negativeonescreen.pro;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.ViewGroup;

/**
 * TODO(items): the card around each item.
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
    public int height;
    public boolean dirty;

    public CardView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
