/*
 * Fills a grid with the most recently used apps that can be launched, newest first. onShow submits
 * the item itself as a Runnable. run reads usage stats on the worker thread into loadedList and
 * then posts itself to the main thread. There the same run moves loadedList into appList and the
 * adapter. Taps use each view's tag as an index into appList, so appList changes only on the main
 * thread, together with the adapter.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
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
import com.example.negativeonescreen.pro.AppGridAdapter;
import com.example.negativeonescreen.pro.ListItem;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.RecentAppSettingPage;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.UiUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The appShowCount apps used last, newest first, as a grid of column columns. The list is read
 * from UsageStatsManager (the last day) off the main thread each time the item shows; without
 * usage access it stays empty. A tap launches the app, a long press launches it in a window.
 */
public class RecentApp extends PopupItem implements View.OnClickListener, View.OnLongClickListener, Runnable {
    public int iconSize = 40;
    public int textSize = 10;
    public int column = 4;
    public int appShowCount = 8;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private AppGridAdapter adapter;
    /**
     * The list the adapter shows; launch indexes into it.
     */
    private List<ListItem> appList;
    /**
     * Hand-off from the worker pass to the main-thread pass of run.
     */
    private List<ListItem> loadedList;

    @Override
    protected final View createView(ViewGroup parent) {
        recyclerView = new RecyclerView(parent.getContext());
        // The first column count; later changes to column take effect in applyColors.
        layoutManager = new GridLayoutManager(parent.getContext(), column);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppGridAdapter(this, this, layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public final void onShow() {
        AppExecutors.getInstance().execute(this);
    }

    @Override
    public final void applyColors(int bg, int text) {
        // iconSize is in dp and goes to the adapter in pixels; the background colour is not used.
        adapter.setStyle((int) UiUtils.dpToPx(iconSize), textSize, text);
        layoutManager.setSpanCount(column);
    }

    @Override
    public void onClick(View v) {
        launch(v, false);
    }

    @Override
    public boolean onLongClick(View v) {
        launch(v, true);
        return true;
    }

    private void launch(View v, boolean onNewWindow) {
        // The tag is read as a position in appList, so it has to match the list the adapter was
        // last given.
        ListItem item = appList.get((Integer) v.getTag());
        // A successful launch is reported to the host's settings; a false result shows the
        // activity-not-found toast.
        if (UiUtils.launchIntent(v, new Intent().setComponent(new ComponentName(item.packageName, item.activityName)), onNewWindow)) {
            getHost().getSettings().onAppLaunched();
        } else {
            ToastHelper.getInstance().showToast(R.string.ERROR_ACTIVITY_NOT_FOUND);
        }
    }

    @Override
    public final void showSettings() {
        new RecentAppSettingPage(this).start();
    }

    // Runs off the main thread to read the recent apps, then again on it to show them.
    @Override
    public void run() {
        // The thread tells the two passes apart: on the main looper's thread only the hand-off
        // runs.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            appList = loadedList;
            adapter.setItems(appList);
            return;
        }
        // The grid is created in createView before the item is shown, and its context is used for
        // the system services here.
        Context context = recyclerView.getContext();
        PackageManager pm = context.getPackageManager();
        long now = System.currentTimeMillis();
        // The window runs from 24 hours ago to now, 86,400,000 ms. The aggregated map, one entry
        // per package, is copied into a list so it can be sorted.
        List<UsageStats> stats = new ArrayList<>(((UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE))
                .queryAndAggregateUsageStats(now - 24 * 60 * 60 * 1000L, now).values());
        // Sorted by last use, descending, so index 0 is the newest.
        Collections.sort(stats, new Comparator<UsageStats>() {
            @Override
            public int compare(UsageStats a, UsageStats b) {
                return Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed());
            }
        });
        List<ListItem> list = new ArrayList<>();
        // Stops at appShowCount entries, 8 by default. Packages skipped because they have no
        // launch intent don't count toward it.
        for (int i = 0; i < stats.size() && list.size() < appShowCount; i++) {
            // Only apps with a launcher activity can be opened from here.
            Intent launch = pm.getLaunchIntentForPackage(stats.get(i).getPackageName());
            ResolveInfo ri = launch == null ? null : pm.resolveActivity(launch, 0);
            if (ri != null) {
                // The label and names come from the resolved launcher activity, not from the usage
                // record.
                list.add(new ListItem(0, ri.loadLabel(pm).toString(), ri.activityInfo.packageName, ri.activityInfo.name));
            }
        }
        // The result is set before the post, so the main-thread pass reads the finished list.
        loadedList = list;
        AppExecutors.getInstance().postToMainThread(this);
    }
}
