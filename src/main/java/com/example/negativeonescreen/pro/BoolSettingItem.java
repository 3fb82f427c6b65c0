/*
 * A boolean setting row shown as a switch. The value lives in the Preference, and the switch only
 * mirrors it.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.view.View;
import android.widget.Switch;

/**
 * An on/off setting; a click on the row turns it over.
 */
public final class BoolSettingItem extends Preference {
    private Switch switchView;

    @Override
    protected View createValueView(Context context) {
        switchView = new Switch(context);
        // The row takes the click, so the switch only shows the value.
        switchView.setClickable(false);
        switchView.setFocusable(false);
        return switchView;
    }

    @Override
    protected void bindValue() {
        // Anything other than Boolean.TRUE, including null, shows as off.
        switchView.setChecked(Boolean.TRUE.equals(getValue()));
    }

    @Override
    protected void edit(View anchor) {
        // Stores the inverse of the shown state, so a null value becomes true.
        change(getValueKey(), !Boolean.TRUE.equals(getValue()));
    }
}
