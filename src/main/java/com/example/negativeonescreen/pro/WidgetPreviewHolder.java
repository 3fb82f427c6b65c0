package com.example.negativeonescreen.pro;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row for one widget provider, and also the task that loads its preview.
 */
final class WidgetPreviewHolder extends ItemViewHolder implements Runnable {
    Drawable icon;
    ImageView ivIcon;
    AppWidgetProviderInfo providerInfo;
    TextView labelView;

    public WidgetPreviewHolder(View itemView) {
        super(itemView);
        this.ivIcon = (ImageView) itemView.findViewById(R.id.ivIcon);
        this.labelView = (TextView) itemView.findViewById(R.id.label);
    }

    // Loads the preview off the main thread, then runs again on the main thread to show it
    @Override
    public final void run() {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.ivIcon.setImageDrawable(this.icon);
            // Cleared after display so the holder does not keep the drawable or the provider info.
            this.providerInfo = null;
            this.icon = null;
            return;
        }
        // 240 is passed as the density. The provider's icon is the fallback when it has no preview
        // image.
        this.icon = this.providerInfo.loadPreviewImage(this.itemView.getContext(), 240);
        if (this.icon == null) {
            this.icon = this.providerInfo.loadIcon(this.itemView.getContext(), 240);
        }
        AppExecutors.getInstance().postToMainThread(this);
    }
}
