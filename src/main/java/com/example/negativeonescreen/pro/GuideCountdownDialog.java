/*
 * A guide dialog whose button counts down before it can close. run() shows the label with the
 * seconds left and reposts itself every 2000 ms. onClick stores guide as false and dismisses only
 * after the count reaches 0.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public final class GuideCountdownDialog extends AlertDialogBuilder
		implements View.OnClickListener, Runnable {

	private int secondsLeft = 5;
	private TextView countdownView;

	public GuideCountdownDialog(Context context) {
		super(context);
		View view = inflate(R.layout.guide_countdown_dialog);
		countdownView = (TextView) view.findViewById(R.id.countdown);
		countdownView.setOnClickListener(this);
		dialogView.setElevation(0.0f);
		dialogView.setBackgroundColor(Color.TRANSPARENT);
		setMaskColor(0xEE000000);
		cancelable = false;
		// This first call starts the chain. Starting from 5 with post-decrement, the label shows
		// 5s down to 1s, then plain got_it after about ten seconds. Because cancelable is false,
		// only the button can close the dialog.
		run();
		setView(view);
	}

	@Override
	public final void run() {
		if (secondsLeft == 0) {
			countdownView.setText(R.string.got_it);
		} else {
			countdownView.setText(context.getString(R.string.got_it) + "(" + (secondsLeft--) + "s)");
			countdownView.postDelayed(this, 2000);
		}
	}

	@Override
	public final void onClick(View v) {
		if (secondsLeft == 0) {
			PreferenceHelper.edit().putBoolean("guide", false).apply();
			dismiss();
		}
	}
}
