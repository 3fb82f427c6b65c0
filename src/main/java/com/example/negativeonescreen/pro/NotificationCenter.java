/*
 * Keeps one overlay window of side messages for the whole process, through a lazily created
 * singleton. show builds the overlay on first use, then appends the notification to infos and a
 * matching child view. A child's position is therefore also its index in infos, and the view
 * reports clicks and removals by that position. When the last child leaves, the overlay is hidden
 * and the reference dropped, so the next show starts over.
 */
package com.example.negativeonescreen.pro;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows reminders as side messages over other apps, in one SideMessageView of the running
 * service. A click sends the notification's contentIntent; a message leaves after its duration or
 * when it is swiped away, and the window goes once the last one has left.
 */
public final class NotificationCenter implements SideMessageListener {
    /**
     * Created on the first getInstance and kept for the process.
     */
    private static NotificationCenter instance;
    public SideMessageView sideMessageView;
    /**
     * The shown notifications, in the order of the view's children.
     */
    private final ArrayList<NotificationInfo> infos = new ArrayList<>();

    public static NotificationCenter getInstance() {
        if (instance == null) {
            instance = new NotificationCenter();
        }
        return instance;
    }

    public final void show(NotificationInfo info) {
        if (sideMessageView == null) {
            // Built on the running service's context held in AccessibilityHolder.instance.
            sideMessageView = new SideMessageView(AccessibilityHolder.instance);
            sideMessageView.listener = this;
            // If the window cannot be shown, this notification is dropped; the next show tries
            // again from scratch.
            if (!sideMessageView.show()) {
                sideMessageView = null;
                return;
            }
            // A new window starts with an empty list, so entries left from an earlier window
            // cannot shift positions.
            infos.clear();
        }
        infos.add(info);
        // The layout params carry the duration after which this message leaves.
        sideMessageView.addView(createMessageView(sideMessageView.getContext(), info), new SideMessageLayoutParams(info.duration));
    }

    private static View createMessageView(Context context, NotificationInfo info) {
        // 8 dp serves as both padding and corner radius.
        int pad = (int) UiUtils.dpToPx(8);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xEE303030);
        background.setCornerRadius(pad);
        layout.setBackground(background);
        ImageView iconView = new ImageView(context);
        // The large bitmap takes priority over the small icon. With neither, the icon view is gone
        // and takes no space.
        if (info.largeIcon != null) {
            iconView.setImageBitmap(info.largeIcon);
        } else if (info.icon != null) {
            iconView.setImageIcon(info.icon);
        } else {
            iconView.setVisibility(View.GONE);
        }
        int size = (int) UiUtils.dpToPx(40);
        layout.addView(iconView, new LinearLayout.LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        // Title first, then message, each up to three lines; an empty or null text adds no view.
        for (String text : new String[]{info.title, info.message}) {
            if (!TextUtils.isEmpty(text)) {
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setTextColor(Color.WHITE);
                textView.setMaxLines(3);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                // Reference comparison singles out the title's pass through the loop.
                if (text == info.title) {
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }
                texts.addView(textView);
            }
        }
        layout.addView(texts);
        return layout;
    }

    @Override
    public final void onItemClicked(int position) {
        // The position indexes infos directly, which works because infos and the children grow and
        // shrink together.
        PendingIntent intent = infos.get(position).contentIntent;
        if (intent != null) {
            try {
                intent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onItemRemoved(View view, int position) {
        // Removing by index keeps later notifications aligned with their shifted views.
        infos.remove(position);
        // With no children left, the window is hidden and the reference cleared, so show builds a
        // fresh one.
        if (sideMessageView.getChildCount() == 0) {
            sideMessageView.hide();
            sideMessageView = null;
        }
    }

    @Override
    public final void onSideSwitched() {
        // The view lays its children against the new edge by itself.
    }
}
