/*
 * Toggle backed by the host settings: each tap stores the negation of the current fullscreen flag,
 * and the shown state is read back from that same flag.
 */
package com.example.xf.negativeonescreen.pro.nositem.notification;

import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ToggleItem;

public class FullscreenMode extends ToggleItem {

    @Override
    public final void loadIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.notify_fullscreen);
    }

    @Override
    public final void onToggle(View v) {
        getHost().getSettings().setFullscreen(!isOpen());
    }

    @Override
    public final boolean isOpen() {
        return getHost().getSettings().isFullscreenMode();
    }
}
