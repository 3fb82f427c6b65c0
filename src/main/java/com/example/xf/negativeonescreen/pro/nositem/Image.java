package com.example.xf.negativeonescreen.pro.nositem;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.FileUtils;
import com.example.negativeonescreen.pro.IconLoader;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.UiUtils;

public class Image extends PopupItem implements View.OnClickListener {
    private ImageView imageView;
    public String imageName;

    public Image() {
    }

    @Override
    public final View createView(ViewGroup parent) {
        imageView = new ImageView(parent.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(this);
        return imageView;
    }

    @Override
    public final void updateView() {
        IconLoader.getInstance().loadIcon(imageView, imageName);
    }

    @Override
    public void onClick(View v) {
        // Does nothing when no image name is set.
        if (!TextUtils.isEmpty(imageName)) {
            // Opens the file under the workspace image directory, the same path that deleteResources
            // removes.
            if (UiUtils.launchIntent(v, UiUtils.createViewIntent(UiUtils.getWorkspacePath() + "/image/" + imageName, "*/*"), false)) {
                getHost().getSettings().collapse();
            } else {
                ToastHelper.getInstance().showToast(R.string.ERROR_ACTIVITY_NOT_FOUND);
            }
        }
    }

    @Override
    public final void deleteResources() {
        FileUtils fu = new FileUtils();
        // Deletes this item's stored image. A Folder calls this on each of its children. Does
        // nothing when no image name is set.
        if (!TextUtils.isEmpty(imageName)) {
            fu.deleteRecursively(UiUtils.getWorkspacePath() + "/image/" + imageName);
        }
    }
}
