/*
 * Popup item that shows the device's launcher activities in a grid, grouped into letter buckets
 * with a header before each nonempty bucket. createView must run first, because it builds the
 * RecyclerView, grid manager and adapter that the other methods use. onShow starts a background
 * load when no list exists; run gathers the apps off the main thread and then reposts itself to
 * hand the list to the adapter. Taps and long presses map a view's tag back to a list entry.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.negativeonescreen.pro.AppExecutors;
import com.example.negativeonescreen.pro.AppDrawerSettingsMenu;
import com.example.negativeonescreen.pro.AppGridAdapter;
import com.example.negativeonescreen.pro.LetterIndexer;
import com.example.negativeonescreen.pro.ListItem;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class AppDrawer extends PopupItem implements View.OnClickListener, View.OnLongClickListener, Runnable {
    public AppGridAdapter adapter;
    private List<ListItem> appList;
    /**
     * Grid span count, read in createView and reapplied in applyColors.
     */
    public int column = 4;
    private GridLayoutManager layoutManager;
    /**
     * In dp; it is converted to pixels before it reaches the adapter.
     */
    public int iconSize = 40;
    private RecyclerView recyclerView;
    public int textSize = 10;

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final View createView(ViewGroup parent) {
        this.recyclerView = new RecyclerView(parent.getContext());
        Context context = parent.getContext();
        int i = this.column;
        this.layoutManager = new GridLayoutManager(context, i);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new AppGridAdapter(this, this, this.layoutManager);
        this.recyclerView.setAdapter(this.adapter);
        return this.recyclerView;
    }

    @Override
    public final void onShow() {
        // Once a list exists it is never reloaded here.
        if (this.appList == null) {
            AppExecutors.getInstance().execute(this);
        }
    }

    @Override
    public final void applyColors(int bg, int text) {
        // The background colour is unused; the text colour and the pixel icon size go to the
        // adapter.
        this.adapter.setStyle((int) UiUtils.dpToPx(this.iconSize), this.textSize, text);
        this.layoutManager.setSpanCount(this.column);
    }

    @Override
    public void onClick(View v) {
        // The tag is read as an index into appList, so it must be the position of an app entry,
        // not a header, whose package and activity are null.
        ListItem item = this.appList.get((Integer) v.getTag());
        if (UiUtils.launchIntent(v, new Intent().setComponent(new ComponentName(item.packageName, item.activityName)), false)) {
            getHost().getSettings().onAppLaunched();
        } else {
            ToastHelper.getInstance().showToast(R.string.ERROR_ACTIVITY_NOT_FOUND);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        ListItem item = this.appList.get((Integer) v.getTag());
        if (UiUtils.launchIntent(v, new Intent().setComponent(new ComponentName(item.packageName, item.activityName)), true)) {
            getHost().getSettings().onAppLaunched();
        } else {
            ToastHelper.getInstance().showToast(R.string.ERROR_ACTIVITY_NOT_FOUND);
        }
        return true;
    }

    @Override
    public final void showSettings() {
        new AppDrawerSettingsMenu(this).start();
    }

    // Runs off the main thread to load the launcher apps grouped by letter, then again on it to show them.
    @Override
    public void run() {
        // The second pass, posted by postToMainThread, only hands the finished list to the
        // adapter.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.adapter.setItems(this.appList);
            return;
        }
        LetterIndexer idx = new LetterIndexer();
        // Twenty-seven buckets: 0 to 25 for A to Z, and 26 shown as '#'.
        List<ListItem>[] categorized = new List[27];
        PackageManager pm = this.recyclerView.getContext().getPackageManager();
        List<ResolveInfo> ris = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        for (int i = 0; i < ris.size(); i++) {
            ResolveInfo ri = ris.get(i);
            ListItem item = new ListItem(0, ri.loadLabel(pm).toString(), ri.activityInfo.packageName, ri.activityInfo.name);
            // The indexer's value minus 97 picks the bucket, so it must lie in 97 to 123; 97 lands
            // in bucket 0, under 'A'.
            int codepoint = idx.indexOf(item.name) - 97;
            List<ListItem> category = categorized[codepoint];
            if (category == null) {
                category = new ArrayList();
                categorized[codepoint] = category;
            }
            category.add(item);
        }
        // Empty buckets get no header. Within a bucket, items keep the order returned by
        // queryIntentActivities.
        // Built in a local list and set when done, so that a second load started meanwhile does
        // not add to it.
        List<ListItem> appList = new ArrayList();
        int i2 = 0;
        while (i2 < 27) {
            if (categorized[i2] != null) {
                // Headers use type 1 with no package or activity. The label is 'A' plus the index,
                // so bucket 2 gives 'C', and bucket 26 gives '#'.
                appList.add(new ListItem(1, String.valueOf(i2 == 26 ? '#' : (char) (i2 + 65)), null, null));
                appList.addAll(categorized[i2]);
            }
            i2++;
        }
        this.appList = appList;
        AppExecutors.getInstance().postToMainThread(this);
    }
}
