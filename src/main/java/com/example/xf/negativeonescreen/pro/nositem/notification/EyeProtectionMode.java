/*
 * Toggle whose state lives only in the host settings. Each tap stores the negation of the eye
 * protection flag there, and the shown state is read back from that same flag. The item is marked
 * not selectable.
 */
package com.example.xf.negativeonescreen.pro.nositem.notification;

import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ToggleItem;

public class EyeProtectionMode extends ToggleItem {

    @Override
    public final boolean isSelectable() {
        return false;
    }

    @Override
    public final void loadIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.notify_eye_protection);
    }

    @Override
    public final void onToggle(View v) {
        getHost().getSettings().setEyeProtection(!isOpen());
    }

    @Override
    public final boolean isOpen() {
        return getHost().getSettings().isEyeProtection();
    }
}
