package com.example.xf.negativeonescreen.pro.nositem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.UiUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

/**
 * Items that launch something on a click.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest extends ItemTestBase {
    @Test
    public void appLaunchesOrOpensWindowOrToasts() {
        App item = new App();
        item.packageName = "com.example.mail";
        item.activityName = "com.example.mail.Inbox";
        add(item);
        content(item).performClick();
        assertEquals("com.example.mail.Inbox", nextActivity().getComponent().getClassName());
        assertTrue(content(item).performLongClick());
        assertEquals("com.example.mail", nextActivity().getComponent().getPackageName());
        shadowOf(app).checkActivities(true);
        content(item).performClick();
        assertEquals(string(R.string.ERROR_ACTIVITY_NOT_FOUND), toast());
    }

    @Test
    public void appDrawerListsLaunchersByLetterAndLaunches() throws Exception {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.example.mail";
        ri.activityInfo.name = "com.example.mail.Inbox";
        ri.nonLocalizedLabel = "Mail";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        AppDrawer item = add(new AppDrawer());
        idle();
        assertEquals(4, item.adapter.getItemCount()); // M, Mail, S, this app
        View tile = ((RecyclerView) content(item)).findViewHolderForAdapterPosition(1).itemView;
        tile.performClick();
        assertEquals("com.example.mail.Inbox", nextActivity().getComponent().getClassName());
    }

    @Test
    public void websiteContactFileAndImageOpenTheirTarget() {
        Website website = new Website();
        website.url = "example.org";
        content(add(website)).performClick();
        assertEquals("http://example.org", nextActivity().getDataString());
        Contact contact = new Contact();
        contact.number = "123";
        content(add(contact)).performClick();
        Intent dial = nextActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:123", dial.getDataString());
        File file = new File();
        file.filePath = app.getExternalFilesDir(null) + "/a.txt";
        content(add(file)).performClick();
        assertTrue(nextActivity().getDataString().endsWith("/a.txt"));
        Image image = new Image();
        image.imageName = "p.jpg";
        content(add(image)).performClick();
        assertTrue(nextActivity().getDataString().endsWith("/image/p.jpg"));
        shadowOf(app).checkActivities(true);
        content(website).performClick();
        assertEquals(string(R.string.msg_browser_not_exists), toast());
        content(image).performClick();
        assertEquals(string(R.string.ERROR_ACTIVITY_NOT_FOUND), toast());
    }

    @Test
    public void recentAppListsTheLastUsedLaunchableApps() throws Exception {
        String[] packages = {"com.example.a", "com.example.b", "com.example.c"};
        long[] used = {3000, 1000, 2000};
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        for (int i = 0; i < 3; i++) {
            shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(packages[i]).setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2).setLastTimeUsed(used[i]).build());
            if (i < 2) {
                ComponentName main = new ComponentName(packages[i], packages[i] + ".Main");
                shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
                IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
                filter.addCategory(Intent.CATEGORY_LAUNCHER);
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
            }
        }
        RecentApp item = add(new RecentApp());
        idle();
        RecyclerView list = (RecyclerView) content(item);
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("com.example.b.Main", nextActivity().getComponent().getClassName());
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        assertEquals("com.example.a", nextActivity().getComponent().getPackageName());
    }
}
