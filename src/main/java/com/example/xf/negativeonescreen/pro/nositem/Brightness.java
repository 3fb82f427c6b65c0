/*
 * Provides a slider tile that sets the system screen brightness. onShow loads the current
 * SCREEN_BRIGHTNESS into the bar. Each onProgressChanged writes the new value and notifies
 * observers of that setting. onStopTracking checks the write-settings permission, opening its
 * grant screen and collapsing the panel when it is missing, and warns when automatic brightness is
 * on. With alphaNOS set, the root view is hidden while dragging and shown again when dragging
 * stops.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.content.ContentResolver;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.example.negativeonescreen.pro.BrightnessSettings;
import com.example.negativeonescreen.pro.BrightnessView;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.SeekBarCallback;
import com.example.negativeonescreen.pro.SystemPermissions;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.UiUtils;

public class Brightness extends PopupItem implements SeekBarCallback {
    private BrightnessView brightnessBar;
    public int color = 0xFF009788;
    public int maxValue = 255;
    public boolean alphaNOS;

    @Override
    public final View createView(ViewGroup parent) {
        brightnessBar = new BrightnessView(parent.getContext());
        // The bar reports drag changes and the end of tracking back to this item through the
        // listener.
        brightnessBar.listener = this;
        return brightnessBar;
    }

    @Override
    public final void onStopTracking() {
        // Restores the opacity before the permission check, so the view becomes visible again even
        // on the early return below.
        if (alphaNOS)
            brightnessBar.getRootView().setAlpha(1);

        SystemPermissions perm = new SystemPermissions(brightnessBar.getContext());
        if (!perm.canWriteSettings()) {
            perm.openWriteSettings();
            getHost().getSettings().collapse();
            return;
        }

        try {
            // getInt without a default throws when the setting is absent; the catch keeps that
            // from ending the callback.
            int mode = Settings.System.getInt(brightnessBar.getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                ToastHelper.getInstance().showWarning(R.string.NOS_TOAST_WARNING_1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onShow() {
        try {
            int brightness = Settings.System.getInt(
                    brightnessBar.getContext().getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
            // The stored value is given as-is to the bar, whose range comes from maxValue (255 by
            // default).
            brightnessBar.setProgress(brightness);
        } catch (Exception e) {
            ToastHelper.getInstance().showMessage(e.getMessage());
        }
    }

    @Override
    public final void onProgressChanged(int newValue) {
        if (alphaNOS)
            brightnessBar.getRootView().setAlpha(0);

        try {
            ContentResolver cr = brightnessBar.getContext().getContentResolver();
            // A write made without the permission throws and is caught below; the user is sent to
            // the grant screen only once dragging stops.
            Settings.System.putInt(cr,
                    Settings.System.SCREEN_BRIGHTNESS, newValue);
            cr.notifyChange(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void updateView() {
        // Adds 17 dp of horizontal padding on each side; colour and range come from the public
        // fields, so settings changes apply on the next update.
        brightnessBar.setPadding((int) UiUtils.dpToPx(17), 0, (int) UiUtils.dpToPx(17), 0);
        brightnessBar.setColor(color);
        brightnessBar.setMaxValue(maxValue);
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final void showSettings() {
        new BrightnessSettings(this).start();
    }
}
