/*
 * Popup item that shows an icon above a title, used as a base for icon-type items. createView
 * inflates the layout and makes the whole view the click target. updateView sizes the icon, sets
 * the title, and loads either a saved image named by imageName or the subclass icon through
 * loadIcon.
 */
package com.example.negativeonescreen.pro;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class IconItem extends PopupItem implements View.OnClickListener {
    public String imageName;
    public ImageView ivIcon;
    public int iconSize = 40;
    /**
     * Title size in sp, where 0 hides the title in updateView. iconSize is in dp and sets both
     * sides of the icon.
     */
    public int textSize = 10;
    private TextView titleView;

    @Override
    protected View createView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_icon_item, parent, false);
        this.ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        this.titleView = (TextView) view.findViewById(R.id.tv_title);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public final void updateView() {
        ViewGroup.LayoutParams layoutParams = this.ivIcon.getLayoutParams();
        layoutParams.width = (int) UiUtils.dpToPx((float) this.iconSize);
        layoutParams.height = layoutParams.width;
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) this.textSize);
        if (TextUtils.isEmpty(this.imageName)) {
            loadIcon(this.ivIcon);
        } else {
            IconLoader.getInstance().loadIcon(this.ivIcon, this.imageName);
        }
        this.titleView.setText(this.name);
        this.titleView.setVisibility(this.textSize == 0 ? View.GONE : View.VISIBLE);
        this.ivIcon.requestLayout();
    }

    @Override
    public final void applyColors(int bgColor, int textColor) {
        // Only the title takes the text colour. The background is set on the card by
        // PopupItem.updateLayout.
        this.titleView.setTextColor(textColor);
    }

    protected abstract void loadIcon(ImageView imageView);

    @Override
    public final void showSettings() {
        new IconSettingsMenu(this).show(this.ivIcon, Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    @Override
    public final void deleteResources() {
        // Only a custom image has a file to remove, found under the workspace's image folder by
        // imageName.
        if (!TextUtils.isEmpty(this.imageName)) {
            new FileUtils().deleteRecursively(UiUtils.getWorkspacePath() + "/image/" + this.imageName);
        }
    }
}
