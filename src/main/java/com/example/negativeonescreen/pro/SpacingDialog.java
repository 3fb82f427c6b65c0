package com.example.negativeonescreen.pro;

/**
 * TODO(dialogs): edits an item's margins (mode 1) or insets (mode 0).
 */
public final class SpacingDialog extends AlertDialogBuilder {
    public SpacingDialog(PopupItem item, int mode) {
        super(item.getView(null).getContext());
    }
}
