/*
 * Action item built on a toggle: each tap asks the host settings to lock the screen and then
 * collapses the panel. isOpen always returns true, so the item always shows as on.
 */
package com.example.xf.negativeonescreen.pro.nositem.notification;

import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ToggleItem;

public class LockScreen extends ToggleItem {

    @Override
    public final void loadIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.notify_screen_off);
    }

    @Override
    public final void onToggle(View v) {
        getHost().getSettings().lockScreen();
        getHost().getSettings().collapse();
    }

    @Override
    public final boolean isOpen() {
        return true;
    }

}
