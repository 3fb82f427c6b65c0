package com.example.negativeonescreen.pro;

import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Edits an item's margins (mode 1) or insets (mode 0): left, top, right and bottom. On OK the
 * four numbers go to the item (empty counts as 0), which is laid out again and saved.
 */
public final class SpacingDialog extends AlertDialogBuilder {
    /**
     * Left, top, right and bottom, in that order.
     */
    public final EditText[] fields = new EditText[4];
    private final PopupItem item;
    private final int mode;

    public SpacingDialog(PopupItem item, int mode) {
        super(item.getView(null).getContext());
        this.item = item;
        this.mode = mode;
        int[] values = mode == 1
                ? new int[]{item.leftMargin, item.topMargin, item.rightMargin, item.bottomMargin}
                : new int[]{item.leftInset, item.topInset, item.rightInset, item.bottomInset};
        int[] labels = {R.string.spacing_left, R.string.spacing_top, R.string.spacing_right, R.string.spacing_bottom};
        LinearLayout body = new LinearLayout(context);
        body.setPadding((int) UiUtils.dpToPx(16), 0, (int) UiUtils.dpToPx(16), 0);
        for (int i = 0; i < 4; i++) {
            fields[i] = new EditText(context);
            fields[i].setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
            fields[i].setText(String.valueOf(values[i]));
            TextView label = new TextView(context);
            label.setText(labels[i]);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setPadding((int) UiUtils.dpToPx(4), 0, (int) UiUtils.dpToPx(4), 0);
            column.addView(label);
            column.addView(fields[i]);
            body.addView(column, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        setTitle(context.getResources().getStringArray(R.array.item_menu)[mode == 1 ? 2 : 3]);
        setView(body);
        setNegativeButton(R.string.cancel, null);
        setPositiveButton(R.string.ok, new DialogCallback() {
            @Override
            public void onDialogButtonClick(int id, AlertDialogBuilder dialog) {
                apply();
            }
        });
    }

    private void apply() {
        int[] v = new int[4];
        for (int i = 0; i < 4; i++) {
            try {
                String text = fields[i].getText().toString().trim();
                v[i] = text.isEmpty() ? 0 : Integer.parseInt(text);
            } catch (NumberFormatException e) {
                fields[i].requestFocus();
                return;
            }
        }
        if (mode == 1) {
            item.leftMargin = v[0];
            item.topMargin = v[1];
            item.rightMargin = v[2];
            item.bottomMargin = v[3];
        } else {
            item.leftInset = v[0];
            item.topInset = v[1];
            item.rightInset = v[2];
            item.bottomInset = v[3];
        }
        dismiss();
        item.updateLayout(false);
        item.getHost().markDirty();
    }
}
