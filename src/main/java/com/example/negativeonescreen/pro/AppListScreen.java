/*
 * Lists installed apps that have activities, grouped under letter headers, and opens an options
 * menu when a row is clicked. The constructor wires the RecyclerView to an AppListAdapter and
 * hands this object to the shared executor. run then does one of two jobs, chosen by thread: off
 * the main thread it scans packages into items and posts itself back, and on the main thread it
 * gives items to the adapter and shows the list. compare orders each app's activities.
 */
package com.example.negativeonescreen.pro;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class AppListScreen extends RecyclerPanel implements View.OnClickListener, Runnable, Comparator {
    private PackageManager packageManager;
    AppPickListener listener;
    private List<LaunchItem> items;
    private AppListAdapter adapter;

    public AppListScreen(Context context) {
        super(context);
        this.packageManager = context.getPackageManager();
        this.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.adapter = new AppListAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        AppExecutors.getInstance().execute(this);
    }

    @Override
    public final void onClick(View view) {
        // The row's tag must be a LaunchItem or this cast throws.
        LaunchItem item = (LaunchItem) view.getTag();
        // The menu's actions come from activity_pick_options. AppLaunchAction gets this screen,
        // the item and the clicked row so it can act on the chosen option, and the menu is centred
        // on the row.
        new ActionDialogBuilder(view.getContext(), ActionDialogBuilder.MENU_STYLE).addAction(R.array.activity_pick_options, new AppLaunchAction(this, item, view)).setStyle(0).show(view, Gravity.CENTER);
    }

    @Override
    public final void run() {
        // Main-thread pass, reached after the background pass has filled items and posted this.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            this.adapter.items = this.items;
            this.adapter.notifyDataSetChanged();
            showList();
            return;
        }
        // Background pass. Flags 0 return packages without activity lists, so each package is
        // queried again with GET_ACTIVITIES below.
        List<PackageInfo> installedPackages = this.packageManager.getInstalledPackages(0);
        // With no packages, or after any other exception, nothing is posted and the list stays
        // empty.
        if (installedPackages.size() > 0) {
            int i2;
            LetterIndexer letterIndexer = new LetterIndexer();
            // Buckets 0 to 25 hold the letters A to Z and bucket 26 holds '#'. Each bucket is
            // created only when an app lands in it.
            ArrayList[] listArr = new ArrayList[27];
            try {
                // Group apps with at least one activity into A-Z buckets plus '#'
                for (int i = 0; i < installedPackages.size(); i++) {
                    PackageInfo packageInfo = installedPackages.get(i);
                    ActivityInfo[] activityInfoArr;
                    try {
                        activityInfoArr = this.packageManager.getPackageInfo(packageInfo.packageName,
                                PackageManager.GET_ACTIVITIES).activities;
                    } catch (PackageManager.NameNotFoundException e) {
                        // Uninstalled while the list is built: it is left out.
                        continue;
                    }
                    if (activityInfoArr != null && activityInfoArr.length != 0) {
                        LaunchItem appItem = new LaunchItem();
                        String charSequence = packageInfo.applicationInfo.loadLabel(this.packageManager).toString();
                        appItem.type = 0;
                        appItem.name = charSequence;
                        appItem.packageName = packageInfo.packageName;
                        List arrayList2 = new ArrayList();
                        for (i2 = 0; i2 < activityInfoArr.length; i2++) {
                            LaunchItem activityItem = new LaunchItem();
                            activityItem.type = 3;
                            activityItem.name = activityInfoArr[i2].loadLabel(this.packageManager).toString();
                            activityItem.packageName = packageInfo.packageName;
                            activityItem.activityName = activityInfoArr[i2].name;
                            activityItem.exported = activityInfoArr[i2].exported;
                            arrayList2.add(activityItem);
                        }
                        Collections.sort(arrayList2, this);
                        // The app row's activityName carries the activity count as text, e.g. "4"
                        // for four activities.
                        appItem.activityName = String.valueOf(activityInfoArr.length);
                        appItem.children = arrayList2;
                        // Subtracting 97 ('a') turns the indexer's result into a bucket index. A
                        // result outside 0..26 throws, the outer catch takes it, and nothing is
                        // posted.
                        int indexOf = letterIndexer.indexOf(appItem.name) - 97;
                        if (listArr[indexOf] == null) {
                            listArr[indexOf] = new ArrayList();
                        }
                        listArr[indexOf].add(appItem);
                    }
                }
                this.items = new ArrayList<>();
                for (i2 = 0; i2 < 27; i2++) {
                    // Empty buckets get no header. E.g. with only buckets 0 and 26 filled, the
                    // list is "A", its apps, "#", its apps.
                    if (listArr[i2] != null) {
                        char c;
                        if (i2 == 26) {
                            c = '#';
                        } else {
                            c = (char) (i2 + 65);
                        }
                        this.items.add(new LaunchItem(String.valueOf(c)));
                        this.items.addAll(listArr[i2]);
                    }
                }
                // Posts this same Runnable, whose thread check then takes the main-thread branch.
                AppExecutors.getInstance().postToMainThread(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        LaunchItem first = (LaunchItem) obj;
        LaunchItem second = (LaunchItem) obj2;
        // Exported activities sort before non-exported ones. If both or neither are exported,
        // their class names are compared with a Chinese-locale Collator. E.g. with first exported
        // and second not, the outer test is false and -1 is returned.
        return (!first.exported || second.exported) ? (first.exported || !second.exported) ? Collator.getInstance(Locale.CHINA).compare(first.activityName, second.activityName) : 1 : -1;
    }
}
