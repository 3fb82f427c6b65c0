/*
 * Launcher entry for one activity, named by package and activity class. Its icon is loaded by
 * package, a click launches the activity, and a long press launches it with the last argument of
 * UiUtils.launchIntent set to true.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.IconItem;
import com.example.negativeonescreen.pro.IconLoader;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.RootShell;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.UiUtils;

public class App extends IconItem implements View.OnClickListener, View.OnLongClickListener {
    public String activityName;
    public String packageName;

    @Override
    public final View createView(ViewGroup parent) {
        View v = super.createView(parent);
        // Only the long-press listener is added here; the view itself comes from IconItem.
        v.setOnLongClickListener(this);
        return v;
    }

    @Override
    public final void loadIcon(ImageView imageView) {
        // Only the package name is passed, so every activity of one package makes the same icon
        // request.
        IconLoader.getInstance().loadIcon(imageView, this.packageName);
    }

    @Override
    public void onClick(View v) {
        if (UiUtils.launchIntent(v, new Intent().setComponent(new ComponentName(this.packageName, this.activityName)), false)) {
            getHost().getSettings().onAppLaunched();
        } else if (RootShell.isRooted()) {
            // Root fallback: the shell command runs and the launch is counted without checking the
            // command's outcome.
            RootShell.execute("am start -n " + this.packageName + "/" + this.activityName);
            getHost().getSettings().onAppLaunched();
        } else {
            ToastHelper.getInstance().showToast(R.string.ERROR_ACTIVITY_NOT_FOUND);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (UiUtils.launchIntent(v, new Intent().setComponent(new ComponentName(this.packageName, this.activityName)), true)) {
            getHost().getSettings().onAppLaunched();
        } else {
            ToastHelper.getInstance().showToast(R.string.ERROR_ACTIVITY_NOT_FOUND);
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
