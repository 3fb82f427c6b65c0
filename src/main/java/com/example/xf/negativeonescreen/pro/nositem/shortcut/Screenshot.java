/*
 * Starts ScreenshotActivity in a fresh task on click, collapsing the settings panel on success and
 * showing an error toast on any failure.
 */
package com.example.xf.negativeonescreen.pro.nositem.shortcut;

import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.IconItem;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ScreenshotActivity;
import com.example.negativeonescreen.pro.ToastHelper;

public class Screenshot extends IconItem {
    @Override
    public final void loadIcon(ImageView ivIcon) {
        ivIcon.setImageResource(R.drawable.ic_capture);
    }

    @Override
    public void onClick(View view) {
        try {
            // The launch goes through a PendingIntent with request code 0 that is sent at once;
            // NEW_TASK with CLEAR_TASK makes the activity the only one in its task.
            PendingIntent.getActivity(
                    view.getContext(), 0,
                    new Intent(view.getContext(), ScreenshotActivity.class).setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                    ),
                    0
            ).send();
            // Reached only if send did not throw, so the panel collapses only after the launch
            // request went out.
            getHost().getSettings().collapse();
        } catch (Exception e) {
            // Any exception from building or sending the PendingIntent, including a cancelled one,
            // ends up here.
            ToastHelper.getInstance().showError(R.string.toast_operation_failed);
        }
    }
}
