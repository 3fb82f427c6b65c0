/*
 * Base of every popup item. Public fields hold its layout and colour settings, getView wraps the
 * subclass's content in a CardView once, and updateLayout copies the settings onto that card.
 * attach must come before getView, and getView before updateLayout, since each reads what the
 * previous one set. A detached item skips the outline and all card styling; only its name default
 * and updateView still apply.
 */
package com.example.negativeonescreen.pro;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

public abstract class PopupItem {
    /**
     * -10 means the item has no colour of its own. updateLayout then uses the host's background,
     * and for textColor the contrast of that background.
     */
    public int bgColor = -10;
    public int bottomInset;
    public int bottomMargin;
    public int height;
    public int leftInset;
    public int leftMargin;
    public String name;
    public int radius;
    public int rightInset;
    public int rightMargin;
    public int rotation;
    public boolean showTitle;
    public int textColor = -10;
    public int topInset;
    public int topMargin;
    public int width;
    public int x = 2;
    public int y = 30;
    protected boolean detached;
    protected PopupHost host;
    protected CardView view;

    public final boolean isDetached() {
        return this.detached;
    }

    protected abstract View createView(ViewGroup parent);

    public final void attach(PopupHost host) {
        this.host = host;
    }

    public final PopupHost getHost() {
        return this.host;
    }

    public void onClose() {
    }

    public void onShow() {
    }

    public boolean isSelectable() {
        return false;
    }

    public void updateView() {
    }

    public void showSettings() {
    }

    public void deleteResources() {
    }

    public void applyColors(int bgColor, int textColor) {
    }

    public final void setDetached() {
        this.detached = true;
    }

    public final View getView(ViewGroup parent) {
        if (this.view == null) {
            // The CardView is made once and reused, so later calls ignore parent.
            this.view = new CardView(parent.getContext());
            this.view.host = this.host;
            View content = createView(this.view);
            if (!this.detached) {
                content.setClipToOutline(true);
                // A rounded host gets a fresh RoundOutlineProvider for each item, and updateLayout
                // later sets the radius on it.
                content.setOutlineProvider(this.host.isRoundedOutline() ? new RoundOutlineProvider() : this.host.getOutlineProvider());
            }
            this.view.addView(content);
        }
        return this.view;
    }

    public final void updateLayout(boolean updateView) {
        int bgColor;
        int textColor;
        // An empty name is replaced by the label_unknown string and kept.
        this.name = TextUtils.isEmpty(this.name) ? this.view.getContext().getString(R.string.label_unknown) : this.name;
        if (!this.detached) {
            CardView cardView = this.view;
            String str = showTitle ? name : null;
            // Text bounds are measured again only when the title text changes. Hiding the title
            // clears both the title and its bounds.
            if (str != null) {
                if (!str.equals(cardView.title)) {
                    cardView.title = str;
                    cardView.titleBounds = new Rect();
                    cardView.titlePaint.getTextBounds(str, 0, str.length(), cardView.titleBounds);
                }
            } else if (cardView.title != null) {
                cardView.title = null;
                cardView.titleBounds = null;
            }
            this.view.height = height;
            this.view.setRotation(rotation);
            if (!host.isRoundedOutline()) {
                this.view.cornerRadius = host.getCornerRadius();
            } else {
                // The item's radius is in dp. This branch casts the child's outline provider to
                // RoundOutlineProvider, which holds when isRoundedOutline gave the same answer in
                // getView.
                float px = UiUtils.dpToPx(radius);
                this.view.cornerRadius = px;
                ((RoundOutlineProvider) this.view.getChildAt(0).getOutlineProvider()).cornerRadius = px;
            }
            cardView = this.view;
            int i = leftInset;
            int i2 = topInset;
            int i3 = rightInset;
            int i4 = bottomInset;
            cardView.leftInset = i;
            cardView.topInset = i2;
            cardView.rightInset = i3;
            cardView.bottomInset = i4;
            cardView = this.view;
            i = leftMargin;
            i2 = topMargin;
            i3 = rightMargin;
            int i5 = bottomMargin;
            // Margins are clamped to zero or more, while insets are passed on as given.
            cardView.leftMargin = Math.max(0, i);
            cardView.topMargin = Math.max(0, i2);
            cardView.rightMargin = Math.max(0, i3);
            cardView.bottomMargin = Math.max(0, i5);
            // E.g. bgColor -10 on a white host gives white, and textColor -10 then takes
            // UiUtils.getContrastColor of white.
            bgColor = this.bgColor == -10 ? host.getBgColor() : this.bgColor;
            this.view.setBackgroundColor(bgColor);
            this.view.dirty = true;
            this.view.requestLayout();
            textColor = this.textColor == -10 ? UiUtils.getContrastColor(bgColor) : this.textColor;
            // The card draws the title in the same colour as the item's text.
            this.view.titlePaint.setColor(textColor);
            applyColors(bgColor, textColor);
        }
        // updateView runs even for detached items.
        if (updateView) {
            updateView();
        }
    }
}
