package com.example.negativeonescreen.pro;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row for one widget provider, and also the task that loads its preview.
 */
final class WidgetPreviewHolder extends ItemViewHolder implements Runnable {
    Drawable icon;
    ImageView ivIcon;
    // Set on each bind; volatile so that a load still running sees a newer bind.
    volatile AppWidgetProviderInfo providerInfo;
    // The provider that icon was loaded for.
    private AppWidgetProviderInfo iconInfo;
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
            synchronized (this) {
                // Only a preview loaded for the provider the row holds now is shown.
                if (this.iconInfo == this.providerInfo) {
                    this.ivIcon.setImageDrawable(this.icon);
                }
                // Cleared after display so the holder does not keep the drawable.
                this.iconInfo = null;
                this.icon = null;
            }
            return;
        }
        // The provider's icon is the fallback when it has no preview
        // image.
        AppWidgetProviderInfo info = this.providerInfo;
        Drawable icon = info.loadPreviewImage(this.itemView.getContext(), DisplayMetrics.DENSITY_HIGH);
        if (icon == null) {
            icon = info.loadIcon(this.itemView.getContext(), DisplayMetrics.DENSITY_HIGH);
        }
        synchronized (this) {
            // A load that a newer bind overtook is dropped; the newer load shows its own preview.
            if (info != this.providerInfo) {
                return;
            }
            this.icon = icon;
            this.iconInfo = info;
        }
        AppExecutors.getInstance().postToMainThread(this);
    }
}
