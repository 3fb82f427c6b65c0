package com.example.negativeonescreen.pro;

import android.content.Context;

/**
 * TODO(dialogs): a list of actions, with or without icons.
 */
public class ActionDialogBuilder extends AlertDialogBuilder {
    public static final int STYLE_DEFAULT = 0;
    public static final int STYLE = 1;
    public static final int STYLE_LIST = 2;
    public static final int MENU_STYLE = 3;
    public DismissListener listener;

    public ActionDialogBuilder(Context context, int style) {
        super(context);
    }

    public final ActionDialogBuilder setItems(int[] icons, String[] titles, ItemClickListener listener) {
        return this;
    }

    public final ActionDialogBuilder setCheckedItem(int position) {
        return this;
    }

    public final ActionDialogBuilder addAction(int titlesArrayId, ItemClickListener listener) {
        return this;
    }

    public final ActionDialogBuilder setStyle(int style) {
        return this;
    }
}
