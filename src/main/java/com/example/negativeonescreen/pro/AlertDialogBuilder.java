/*
 * The constructor builds the whole view tree once: a white rounded card holding the title, the
 * scrollable message, the content slot and the button bar, placed inside a full-screen mask. Each
 * setter shows the part it fills, and parts that are never filled stay hidden. show wraps the mask
 * in a single PopupWindow that is reused across shows, with windowAnchor choosing which window it
 * covers. dismiss sets the closing flag, so an explicit close gets past the cancelable check that
 * the back key has to pass. Subclasses hook into onDismiss.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A dialog shown in a PopupWindow that covers the window of the anchor view, so it opens over the
 * panel (an overlay window of the service) as well as over an activity. The dialog sits in a mask
 * of maskColor at the gravity given to show. Its view holds a title, a message, a content slot
 * (which starts with the RecyclerView R.id.list) and the buttons: 1 is the positive button, 2 the
 * negative one.
 */
public class AlertDialogBuilder {
    public Context context;
    /**
     * The view last passed to show; windowAnchor follows it from dialogs nested inside this one.
     */
    public View anchorView;
    public View dialogView;
    /**
     * A touch on the mask or the back key closes the dialog only while this is true.
     */
    public boolean cancelable = true;

    /**
     * Full-screen, and tagged with this builder so windowAnchor can recognise a view that lies
     * inside the dialog.
     */
    private final FrameLayout mask;
    private final TextView titleView;
    private final TextView messageText;
    private final ScrollView messageScroll;
    private final FrameLayout content;
    private final LinearLayout buttonBar;
    protected final Button positiveButton;
    protected final Button negativeButton;
    private DialogCallback positiveCallback;
    private DialogCallback negativeCallback;
    private PopupWindow popup;
    /**
     * True only while dismiss() runs, which lets the popup's override close a dialog that is not
     * cancelable.
     */
    private boolean closing;

    public AlertDialogBuilder(Context context) {
        this.context = context;
        int pad = (int) UiUtils.dpToPx(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setMinimumWidth((int) UiUtils.dpToPx(260));
        root.setPadding(0, (int) UiUtils.dpToPx(8), 0, (int) UiUtils.dpToPx(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(UiUtils.dpToPx(6));
        root.setBackground(background);
        root.setElevation(UiUtils.dpToPx(8));
        // Touches inside the dialog must not reach the mask.
        root.setClickable(true);
        dialogView = root;

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(0xDE000000);
        titleView.setPadding(pad, (int) UiUtils.dpToPx(12), pad, (int) UiUtils.dpToPx(8));
        titleView.setVisibility(View.GONE);
        root.addView(titleView);

        messageText = new TextView(context);
        messageText.setTextSize(15);
        messageText.setTextColor(0x8A000000);
        messageText.setPadding(pad, (int) UiUtils.dpToPx(8), pad, (int) UiUtils.dpToPx(8));
        messageScroll = new ScrollView(context);
        messageScroll.addView(messageText);
        messageScroll.setVisibility(View.GONE);
        // The message and the content share the leftover height with weight 1, so they shrink and
        // scroll instead of pushing the button bar off the card.
        root.addView(messageScroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        content = new FrameLayout(context);
        content.setVisibility(View.GONE);
        RecyclerView list = new RecyclerView(context);
        list.setId(R.id.list);
        content.addView(list);
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        buttonBar = new LinearLayout(context);
        buttonBar.setGravity(Gravity.END);
        buttonBar.setPadding((int) UiUtils.dpToPx(8), 0, (int) UiUtils.dpToPx(8), 0);
        buttonBar.setVisibility(View.GONE);
        // The negative button is added first, so with END gravity it sits before the positive
        // button.
        negativeButton = createButton(2);
        positiveButton = createButton(1);
        root.addView(buttonBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mask = new FrameLayout(context);
        mask.setTag(this);
        mask.setBackgroundColor(0x66000000);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // The 24 dp margins keep the card away from the screen edges.
        lp.setMargins((int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24), (int) UiUtils.dpToPx(24));
        mask.addView(root, lp);
    }

    private Button createButton(final int id) {
        Button button = new Button(context, null, android.R.attr.borderlessButtonStyle);
        button.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the click closes the dialog; with one, the dialog stays open
                // unless the callback dismisses it.
                DialogCallback callback = id == 1 ? positiveCallback : negativeCallback;
                if (callback == null) {
                    dismiss();
                } else {
                    callback.onDialogButtonClick(id, AlertDialogBuilder.this);
                }
            }
        });
        buttonBar.addView(button);
        return button;
    }

    /**
     * Inflates a layout with the content slot as its parent; the caller passes it to setView.
     */
    public final View inflate(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, content, false);
    }

    /**
     * Puts the view into the content slot in place of what was there; a view of this dialog
     * (such as R.id.list) moves into it.
     */
    public AlertDialogBuilder setView(View view) {
        // Any earlier view is dropped, and a view that has another parent is detached first,
        // because a view can only have one parent.
        content.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        content.addView(view);
        content.setVisibility(View.VISIBLE);
        return this;
    }

    public final View findViewById(int id) {
        return dialogView.findViewById(id);
    }

    public AlertDialogBuilder setMaskColor(int color) {
        mask.setBackgroundColor(color);
        return this;
    }

    public AlertDialogBuilder setTitle(int title) {
        return setTitle(context.getString(title));
    }

    public AlertDialogBuilder setTitle(String title) {
        titleView.setText(title);
        // A null title hides the title row.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public AlertDialogBuilder setMessage(int message) {
        return setMessage(context.getString(message));
    }

    public AlertDialogBuilder setMessage(String message) {
        messageText.setText(message);
        // A null message hides the whole scroll area.
        messageScroll.setVisibility(message == null ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * A null callback makes the button just close the dialog; otherwise the callback decides.
     */
    public AlertDialogBuilder setPositiveButton(int text, DialogCallback callback) {
        positiveCallback = callback;
        return showButton(positiveButton, text);
    }

    public AlertDialogBuilder setNegativeButton(int text, DialogCallback callback) {
        negativeCallback = callback;
        return showButton(negativeButton, text);
    }

    private AlertDialogBuilder showButton(Button button, int text) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // The bar appears as soon as any button is set; a dialog without buttons shows no bar.
        buttonBar.setVisibility(View.VISIBLE);
        return this;
    }

    public void dismiss() {
        // Does nothing before the first show.
        if (popup != null) {
            closing = true;
            // closing is raised around the call so the popup's override lets it through even when
            // the dialog is not cancelable.
            popup.dismiss();
            closing = false;
        }
    }

    public final boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /**
     * Called once the dialog has closed, whatever closed it.
     */
    protected void onDismiss() {
    }

    public void show(View anchor, int gravity) {
        this.anchorView = anchor;
        ((FrameLayout.LayoutParams) dialogView.getLayoutParams()).gravity = gravity;
        if (popup == null) {
            // The focusable popup takes key focus, so the back key reaches its dismiss.
            popup = new PopupWindow(mask, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true) {
                @Override
                public void dismiss() {
                    // The back key calls this too; a dialog that is not cancelable ignores it.
                    if (cancelable || closing) {
                        super.dismiss();
                    }
                }
            };
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    AlertDialogBuilder.this.onDismiss();
                }
            });
        }
        // A dialog that is already showing is only laid out again, which picks up the new gravity.
        if (popup.isShowing()) {
            dialogView.requestLayout();
            return;
        }
        final View rootView = windowAnchor(anchor);
        if (rootView.getWindowToken() == null) {
            // Before its window is attached (a dialog from onCreate) a device refuses the popup:
            // it waits until the window is attached.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    popup.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
                }
            });
            return;
        }
        // Shown at 0,0 at match-parent size, so it covers the whole window of the chosen view.
        popup.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * A popup cannot hang on another popup's window: a dialog opened from a view inside another
     * dialog goes over the window that dialog covers.
     */
    private static View windowAnchor(View anchor) {
        // Walks up through the View parents. A parent tagged with a builder that has an anchorView
        // sends the search to that builder's anchor, repeating for dialogs opened from dialogs;
        // with no such tag, the anchor itself is used.
        for (ViewParent parent = anchor.getParent(); parent instanceof View; parent = parent.getParent()) {
            Object tag = ((View) parent).getTag();
            if (tag instanceof AlertDialogBuilder && ((AlertDialogBuilder) tag).anchorView != null) {
                return windowAnchor(((AlertDialogBuilder) tag).anchorView);
            }
        }
        return anchor;
    }
}
