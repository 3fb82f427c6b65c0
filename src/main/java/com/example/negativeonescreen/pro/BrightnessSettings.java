/*
 * Builds a settings menu of three preferences for a Brightness item (color, fade while dragging,
 * max value), then writes each change back into the item, redraws it and marks the host dirty.
 */
package com.example.negativeonescreen.pro;

import com.example.xf.negativeonescreen.pro.nositem.Brightness;

public final class BrightnessSettings extends BaseSettingsMenu implements PreferenceChangeListener {

	public BrightnessSettings(PopupItem item) {
		super(item);

		Brightness bright = (Brightness) item;

		ColorPreference cp = new ColorPreference();
		cp.setValue(android.R.id.title, context.getString(R.string.brightness_color))
			.setValue(R.id.color, bright.color);
		BoolSettingItem bp = new BoolSettingItem();
		bp.setValue( android.R.id.title, context.getString(R.string.brightness_fade_while_dragging) )
			.setValue( R.id.enabled, bright.alphaNOS );
		IntPreference mxp = new IntPreference();
		mxp.setValue( android.R.id.title, context.getString(R.string.brightness_max_value) )
			.setValue( R.id.value, bright.maxValue );
		mxp.putExtra("min_value", 1);
		mxp.putExtra("max_value", 4000);

		addItem(cp);
		addItem(bp);
		addItem(mxp);
	}

	@Override
	public boolean onSettingChanged(int id, Object value, Preference preference) {
		Brightness bright = (Brightness) item;
		switch(id) {
			case R.id.color:
				bright.color = (Integer) value;
				break;
			case R.id.value:
				bright.maxValue = (Integer) value;
				break;
			case R.id.enabled:
				bright.alphaNOS = (Boolean) value;
				break;
		}

		bright.onClose();
		bright.updateLayout(true);
		bright.onShow();
		bright.getHost().markDirty();

		return true;
	}
}
