package com.example.negativeonescreen.pro;

import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Loads icons asynchronously, optionally through an icon pack.
 */
public final class IconLoader {

    private static IconLoader instance;

    private IconLoader() {
        setIconPack(PreferenceHelper.getPreferences().getString("nos_iconpack", null));
    }

    public static IconLoader getInstance() {

        if (instance == null) {
            instance = new IconLoader();
        }

        return instance;
    }

    String iconPack;

    public final void setIconPack(String iconPack) {
        // An empty pack name is treated as no pack.
        this.iconPack = TextUtils.isEmpty(iconPack)?null:iconPack;
    }

    public final void loadIcon(ImageView imageView, String iconName) {

        if (imageView == null) {
            return;
        }

        // The tag lets the task drop its result if the view has been reused for another icon
        // meanwhile, or for none.
        imageView.setTag(iconName);

        // A null name shows the placeholder immediately, without a background task.
        if (iconName == null) {
            imageView.setImageResource(R.drawable.ic_crop_square);
            return;
        }
        AppExecutors.getInstance().execute(new IconLoadTask(this, iconName, imageView));
    }
}
