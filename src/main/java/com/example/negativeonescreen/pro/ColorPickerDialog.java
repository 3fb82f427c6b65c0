/*
 * Builds a dialog with a colour preview strip above four 0 to 255 sliders. setColor loads a colour
 * into the sliders without triggering their listener, and each slider move rebuilds the colour
 * from all four. The positive button dismisses the dialog and reports the current colour with the
 * stored request code. Call setColor before showing to start from a colour other than white.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour with one slider per channel (alpha, red, green, blue) over a preview. On OK the
 * colour goes to colorListener with the request code given to showForRequest.
 */
public final class ColorPickerDialog extends AlertDialogBuilder implements SeekBar.OnSeekBarChangeListener {
    public ColorPickListener colorListener;
    /**
     * The alpha, red, green and blue sliders, in that order.
     */
    public final SeekBar[] channels = new SeekBar[4];
    private final View preview;
    /**
     * The colour shown in the preview and reported on OK. setColor and onProgressChanged keep it
     * in step with the sliders.
     */
    private int color;
    /**
     * Set by showForRequest and returned unchanged, so one listener can tell several pickers
     * apart.
     */
    private int requestCode;

    public ColorPickerDialog(Context context) {
        super(context);
        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding((int) UiUtils.dpToPx(20), (int) UiUtils.dpToPx(8), (int) UiUtils.dpToPx(20), (int) UiUtils.dpToPx(8));
        preview = new View(context);
        body.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) UiUtils.dpToPx(40)));
        for (int i = 0; i < 4; i++) {
            channels[i] = new SeekBar(context);
            // One step per channel value, so a slider's progress is the channel byte itself.
            channels[i].setMax(255);
            channels[i].setPadding(0, (int) UiUtils.dpToPx(12), 0, (int) UiUtils.dpToPx(12));
            body.addView(channels[i], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        setView(body);
        setNegativeButton(R.string.cancel, null);
        setPositiveButton(R.string.ok, new DialogCallback() {
            @Override
            public void onDialogButtonClick(int id, AlertDialogBuilder dialog) {
                // The dialog closes first, then the listener gets the colour. Without a listener
                // the choice is dropped.
                dismiss();
                if (colorListener != null) {
                    colorListener.onColorSelected(requestCode, color);
                }
            }
        });
        // Starting from white gives every slider its first position and attaches this object as
        // their listener.
        setColor(Color.WHITE);
    }

    public final ColorPickerDialog setColor(int color) {
        int[] argb = {Color.alpha(color), Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 4; i++) {
            // The listener is detached while each slider is set. Otherwise onProgressChanged would
            // rebuild the colour from sliders that are only partly updated.
            channels[i].setOnSeekBarChangeListener(null);
            channels[i].setProgress(argb[i]);
            channels[i].setOnSeekBarChangeListener(this);
        }
        // Keeps the exact colour passed in; for example 0x80FF0000 sets the sliders to 128, 255, 0
        // and 0.
        this.color = color;
        preview.setBackgroundColor(color);
        return this;
    }

    public final void showForRequest(View anchor, int requestCode) {
        this.requestCode = requestCode;
        show(anchor, Gravity.CENTER);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads all four sliders, not just the one that moved, in the order alpha, red, green,
        // blue.
        color = Color.argb(channels[0].getProgress(), channels[1].getProgress(),
                channels[2].getProgress(), channels[3].getProgress());
        preview.setBackgroundColor(color);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
