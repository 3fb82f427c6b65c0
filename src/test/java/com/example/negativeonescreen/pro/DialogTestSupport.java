/*
 * Shared fixture for dialog tests. It starts OverlayService and gives an activity whose content is
 * an empty FrameLayout for dialogs to anchor to. The static helpers read Robolectric's latest
 * popup window, take the AlertDialogBuilder from its content view's tag, and search view trees for
 * a TextView by its exact text.
 */
package com.example.negativeonescreen.pro;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import com.example.xf.negativeonescreen.pro.OverlayService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A running service and a window to anchor dialogs in, and ways to reach the dialog on top.
 */
final class DialogTestSupport {
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final FrameLayout root = new FrameLayout(activity);

    DialogTestSupport() {
        Robolectric.setupService(OverlayService.class);
        activity.setContentView(root);
    }

    /** Loads the items into the container, whose layout goes into the window. */
    void load(PopupContainer host, PopupItem... items) {
        // The host gets a mutable copy of the items.
        host.list = new ArrayList<>(Arrays.asList(items));
        root.addView(host.getLayout(root));
        // Cleared after the layout is built, so a test's dirty checks see only changes made after
        // loading.
        AccessibilityHolder.screen.dirty = false;
    }

    static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The dialog shown last; null when it has closed. */
    static AlertDialogBuilder top() {
        PopupWindow popup = latestPopup();
        // The builder is kept as the tag of the popup's content view. With no popup, or a popup
        // that has closed, the result is null.
        return popup != null && popup.isShowing() ? (AlertDialogBuilder) popup.getContentView().getTag() : null;
    }

    /** Clicks the view (or the row holding the text view) that shows the text. */
    static void click(AlertDialogBuilder dialog, String text) {
        View view = find(dialog.dialogView, text);
        // Climbs the parents until one has a click listener, for rows whose text view is not
        // clickable itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View find(View view, String text) {
        // Searches depth first in child order and returns the first TextView whose whole text
        // matches exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
