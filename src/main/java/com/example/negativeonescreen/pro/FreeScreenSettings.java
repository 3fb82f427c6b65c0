/*
 * Adds grid width and vertical unit preferences to a free screen's color settings, and applies
 * each change to the screen's layout before handing it to the parent menu.
 */
package com.example.negativeonescreen.pro;

import com.example.xf.negativeonescreen.pro.nositem.FreeScreen;

public final class FreeScreenSettings extends ColorSettingsMenu {

	public FreeScreenSettings(PopupContainer host) {
		super(host);
	}

	private FreeScreen screen;

	private IntPreference widthPref, yUnitPref;

	@Override
	protected Preference[] createItems() {
		// The host is cast to FreeScreen here, and onSettingChanged relies on screen having been set
		// by this call.
		screen = (FreeScreen) host;

		widthPref = new IntPreference();
		widthPref.setValue(android.R.id.title, context.getString(R.string.screen_grid_width));
		widthPref.putExtra("min_value", 8);
		widthPref.putExtra("max_value", 64);

		yUnitPref = new IntPreference();
		yUnitPref.setValue( android.R.id.title, context.getString(R.string.screen_grid_y_unit) );
		yUnitPref.putExtra("min_value", 0);
		yUnitPref.putExtra("max_value", 64);

		widthPref.setValue(R.id.value, screen.width);
		yUnitPref.setValue(R.id.value, screen.yUnit);

		return new Preference[]{
			widthPref,
			yUnitPref
		};
	}

	@Override
	public boolean onItemClick(Preference preference) {
		return false;
	}

	@Override
	public boolean onSettingChanged(int id, Object value, Preference preference) {
		// Preferences are matched by identity against the fields set in createItems. The screen
		// size is then reset from the visible width and both current values, even if neither
		// preference matched.
		if( preference == widthPref )
			screen.width = (Integer)value;
		else if( preference == yUnitPref )
			screen.yUnit = (Integer)value;

		((FreeScreenLayout)screen.screenLayout)
			.setScreenSize(
				screen.screenLayout.visibleWidth,
				screen.width,
				screen.yUnit
			);

		return super.onSettingChanged(id, value, preference);
	}
}
