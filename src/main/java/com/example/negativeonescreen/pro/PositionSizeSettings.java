/*
 * Extends an item's color menu with six extra entries for position, size, corner radius and
 * rotation. Choosing an entry stores its index in action and opens a shared number picker. The
 * picker calls setValue, which writes the number into the field that action names and marks the
 * host dirty.
 */
package com.example.negativeonescreen.pro;

import android.view.Gravity;

public final class PositionSizeSettings extends ItemColorMenu implements ValueChangeListener {

	public PositionSizeSettings(PopupContainer pc, PopupItem li, int colorScheme) {
		super(pc, li, colorScheme);
	}

	private int action;
	private PickerDialog sizePicker;
	private String[] titles;

	private void showPicker(String title, int value, int minValue, int maxValue) {
		if( sizePicker == null ) {
			sizePicker = new PickerDialog(context);
			sizePicker.listener = this;
		}

		// One picker serves all entries, so its bounds and value are reset on each show.
		sizePicker.setMinValue(minValue).maxValue = maxValue;

		sizePicker.setCurrentValue(value)
			.setTitle(title).show(anchorView, Gravity.CENTER);
	}

	@Override
	public void setValue(int value) {
		// Cases 0 to 3 change both the item and the view's layout params, so the view moves or
		// resizes at once; radius and rotation only change the item and relayout it.
		ScreenLayoutParams lp = (ScreenLayoutParams) targetView.getLayoutParams();

		switch(action) {
			case 0:	item.x = value;
			lp.x = value;
			targetView.setLayoutParams(lp);
			break;
			case 1:	item.y = value;
			lp.y = value;
			targetView.setLayoutParams(lp);
			break;
			case 2:	item.width = value;
			lp.width = value;
			targetView.setLayoutParams(lp);
			break;
			case 3:	item.height = value;
			lp.height = value;
			targetView.setLayoutParams(lp);
			break;
			case 4:	item.radius = value;
			item.updateLayout(false);
			break;
			case 5:
				item.rotation = value;
				item.updateLayout(false);
				break;
			}

		item.getHost().markDirty();
	}

	@Override
	protected void onCustomItemClick(int index) {
		action = index;

		switch(index) {
			// titles is filled by getCustomTitles, which must run before any click.
			case 0: showPicker(titles[0], item.x, Integer.MIN_VALUE, Integer.MAX_VALUE);
				break;
			case 1: showPicker(titles[1], item.y, Integer.MIN_VALUE, Integer.MAX_VALUE);
				break;
			case 2: showPicker(context.getString(R.string.item_width), item.width, 0, Integer.MAX_VALUE);
				break;
			case 3: showPicker(context.getString(R.string.item_height), item.height, 0, Integer.MAX_VALUE);
				break;
			case 4: showPicker(titles[4], item.radius, 0, 50);
				break;
			case 5: showPicker(titles[5], item.rotation, 0, 360);
				break;
			}
	}

	@Override
	protected int[] getCustomIcons() {
		return new int[]{
			R.drawable.x,
			R.drawable.y,
			R.drawable.w,
			R.drawable.h,
			R.drawable.corner,
			R.drawable.rotate
		};
	}

	@Override
	protected String[] getCustomTitles() {
		titles = context.getResources().getStringArray(R.array.free_screen_item_extra_edit_options);
		return titles;
	}

	@Override
	protected void refreshItem() {
		item.radius = 0;
		item.rotation = 0;
		super.refreshItem();
	}
}
