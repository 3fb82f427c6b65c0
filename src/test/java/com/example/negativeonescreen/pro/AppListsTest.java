/*
 * Robolectric tests of AppGridAdapter and AppListScreen in real RecyclerViews. The helpers lay a
 * view out at a fixed size and find an attached row by its text. They also install fake packages
 * through the shadow package manager and poll the main looper until the screen's list has loaded.
 * The grid test compares header and tile widths. The picker test expands and collapses apps and
 * tries both dialog choices for an activity.
 */
package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app lists in a real RecyclerView: the drawer grid's letter headers and the app and activity
 * picker.
 */
@RunWith(RobolectricTestRunner.class)
public class AppListsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Both sizes are exact, and the height of 3000 px is large enough to lay out every row in
     * these tests, so each row exists as a child.
     */
    static void layout(View view, int width) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 3000);
    }

    /** The row of the list that shows the text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (DialogTestSupport.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void appGridHeadersSpanTheWholeRow() {
        RecyclerView grid = new RecyclerView(activity);
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        grid.setLayoutManager(manager);
        // The click listeners are null because nothing is clicked in this test.
        AppGridAdapter adapter = new AppGridAdapter(null, null, manager);
        grid.setAdapter(adapter);
        // Items built with 1 as the first argument act as letter headers, as the full-row widths
        // asserted below show.
        List<ListItem> items = new ArrayList<>(Arrays.asList(new ListItem(1, "A", null, null)));
        for (String name : new String[] {"Alarm", "Atlas", "Atom", "Audio", "Axis"}) {
            items.add(new ListItem(name, null, null));
        }
        items.add(new ListItem(1, "B", null, null));
        items.add(new ListItem("Bell", null, null));
        adapter.setItems(items);
        layout(grid, 400);
        View atom = row(grid, "Atom");
        // At 400 px and 4 spans a tile is 100 px wide and a header 400 px. Atom's tag is its
        // adapter position: A is 0, Alarm 1, Atlas 2, Atom 3.
        assertEquals(Arrays.asList(400, 100, 400, 100, 3), Arrays.asList(row(grid, "A").getWidth(),
                atom.getWidth(), row(grid, "B").getWidth(), row(grid, "Bell").getWidth(), atom.getTag()));
        // The header after five tiles starts below the second row of tiles.
        assertEquals(row(grid, "Axis").getBottom(), row(grid, "B").getTop());

        // A changed column count applies to the headers at once.
        manager.setSpanCount(3);
        // 300 px over 3 spans gives 100 px per tile again, while the header follows the full width
        // of 300 px.
        layout(grid, 300);
        assertEquals(Arrays.asList(300, 100), Arrays.asList(row(grid, "B").getWidth(), row(grid, "Bell").getWidth()));
    }

    static void install(String packageName, String label, String... activities) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Labels are set as non-localized text, so no resources are needed to read them.
        info.applicationInfo.nonLocalizedLabel = label;
        info.activities = new ActivityInfo[activities.length];
        for (int i = 0; i < activities.length; i++) {
            ActivityInfo activityInfo = info.activities[i] = new ActivityInfo();
            activityInfo.packageName = packageName;
            activityInfo.name = activities[i];
            activityInfo.nonLocalizedLabel = activities[i];
            // The second activity is not exported.
            activityInfo.exported = i != 1;
            activityInfo.applicationInfo = info.applicationInfo;
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Creates the screen in the activity's window and waits for its list. */
    static AppListScreen showScreen(Activity activity) throws InterruptedException {
        AppListScreen screen = new AppListScreen(activity);
        activity.setContentView(screen);
        // Polls at most 500 times 10 ms, about 5 seconds, and idles the main looper each time so
        // the loaded list posted back can reach the adapter.
        for (int i = 0; i < 500 && screen.recyclerView.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // One more idle lets the layout that follows the loaded items run.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    static String texts(RecyclerView list) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Header rows are plain TextViews, and app rows keep their title under R.id.app_text.
            View title = row instanceof TextView ? row : row.findViewById(R.id.app_text);
            texts.append(((TextView) title).getText()).append(' ');
        }
        return texts.toString().trim();
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void appListExpandsAndCollapsesAppsAndHandsOnThePickedActivity() throws Exception {
        install("a.alpha", "Alpha", "a.Zeta", "a.Beta", "a.Main");
        install("b.beta", "Beta", "b.Main");
        AppListScreen screen = showScreen(activity);
        final List<LaunchItem> picked = new ArrayList<>();
        screen.listener = new AppPickListener() {
            @Override
            public void onAppPicked(LaunchItem item) {
                picked.add(item);
            }
        };
        RecyclerView list = screen.recyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        // The app itself is listed too, under S.
        assertEquals("A Alpha B Beta S Side Panel", texts(list));
        // Alpha's status shows its three installed activities, counting the unexported one.
        assertEquals("3", ((TextView) row(list, "Alpha").findViewById(R.id.status_text)).getText());

        // Exported activities first, then by name.
        row(list, "Alpha").performClick();
        ShadowLooper.idleMainLooper();
        // a.Zeta and a.Main are exported and come first, sorted by name; a.Beta, which is not
        // exported, comes last.
        assertEquals("A Alpha a.Main a.Zeta a.Beta B Beta S Side Panel", texts(list));
        // The row below the inserted ones expands its own app.
        row(list, "Beta").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("A Alpha a.Main a.Zeta a.Beta B Beta b.Main S Side Panel", texts(list));
        row(list, "Alpha").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("A Alpha B Beta b.Main S Side Panel", texts(list));

        row(list, "b.Main").performClick();
        // "Choose" passes the activity to the listener and closes the dialog.
        DialogTestSupport.click(DialogTestSupport.top(), "Choose");
        assertEquals("b.beta/b.Main", picked.get(0).packageName + "/" + picked.get(0).activityName);
        assertNull(DialogTestSupport.top());

        row(list, "b.Main").performClick();
        // "Open" starts the activity instead, and the listener is not called again, so picked
        // keeps one entry.
        DialogTestSupport.click(DialogTestSupport.top(), "Open");
        Intent started = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("b.Main", started.getComponent().getClassName());
        assertEquals(1, picked.size());
    }
}
