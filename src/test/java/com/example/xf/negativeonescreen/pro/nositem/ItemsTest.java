/*
 * Exercises each PopupItem type in a running overlay: a test builds an item, sets up the shadow
 * state it reads (package manager, usage stats, battery, settings, a local HTTP feed), and places
 * it with add. It then drives the item's content view by click, long click, touch drag or setting
 * change. Each test checks the resulting activity intent, toast, setting or view state. Items that
 * load or lay out asynchronously are waited on with idle before any assertion.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.negativeonescreen.pro.PreferenceHelper;
import com.example.negativeonescreen.pro.AccessibilityHolder;
import com.example.negativeonescreen.pro.BatteryView;
import com.example.negativeonescreen.pro.CardView;
import com.example.negativeonescreen.pro.NoteEditDialog;
import com.example.negativeonescreen.pro.NoteSettingPage;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.UiUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One test per item type: its click, long press and settings do what its code says.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemsTest extends ItemTestBase {
    @Test
    public void appLaunchesOrOpensAWindowOrToasts() {
        App item = new App();
        item.packageName = "com.example.mail";
        item.activityName = "com.example.mail.Inbox";
        // A working launch starts the named activity and collapses the panel.
        content(add(item)).performClick();
        assertEquals("com.example.mail.Inbox", next().getComponent().getClassName());
        assertTrue(collapsed());
        // add reopens the collapsed panel; the long click must report itself handled, and its
        // intent is checked only by package.
        assertTrue(content(add(item)).performLongClick());
        assertEquals("com.example.mail", next().getComponent().getPackageName());
        // From here startActivity throws when nothing resolves the intent, so the next click shows
        // the not-found toast and leaves the panel open.
        shadowOf(app).checkActivities(true);
        content(add(item)).performClick();
        assertToast(R.string.ERROR_ACTIVITY_NOT_FOUND);
        assertFalse(collapsed());
    }

    @Test
    public void appDrawerListsLaunchersUnderLettersAndLaunches() throws Exception {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.example.mail";
        ri.activityInfo.name = "com.example.mail.Inbox";
        ri.nonLocalizedLabel = "Mail";
        // One launcher activity labelled Mail, so the drawer's MAIN/LAUNCHER query finds it beside
        // this app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
        AppDrawer item = add(new AppDrawer());
        // The list fills asynchronously; wait until it has rows.
        idle(() -> item.adapter.getItemCount() > 0);
        assertEquals(4, item.adapter.getItemCount()); // M, Mail, S, this app
        ((RecyclerView) content(item)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("com.example.mail.Inbox", next().getComponent().getClassName());
    }

    @Test
    public void recentAppListsTheLastUsedLaunchableApps() throws Exception {
        String[] packages = {"com.example.a", "com.example.b", "com.example.c"};
        // By last use the order is a (3000), c (2000), b (1000).
        long[] used = {3000, 1000, 2000};
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        for (int i = 0; i < 3; i++) {
            shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                    .setPackageName(packages[i]).setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2).setLastTimeUsed(used[i]).build());
            // Only a and b get a launcher activity; c has usage stats but cannot be launched.
            if (i < 2) {
                ComponentName main = new ComponentName(packages[i], packages[i] + ".Main");
                shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
                IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
                filter.addCategory(Intent.CATEGORY_LAUNCHER);
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
            }
        }
        RecyclerView list = (RecyclerView) content(add(new RecentApp()));
        idle(() -> list.getAdapter().getItemCount() > 0);
        // c drops out, leaving two rows: a at position 0, b at position 1.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("com.example.b.Main", next().getComponent().getClassName());
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        assertEquals("com.example.a", next().getComponent().getPackageName());
    }

    @Test
    public void websiteContactFileAndImageOpenTheirTarget() {
        Website website = new Website();
        website.url = "example.org";
        Contact contact = new Contact();
        contact.number = "123";
        File file = new File();
        file.filePath = app.getExternalFilesDir(null) + "/a.txt";
        Image image = new Image();
        image.imageName = "p.jpg";
        PopupItem[] items = {website, contact, file, image};
        // Each entry is matched only as a suffix of the data string; the image is expected under
        // /image/.
        String[] data = {"http://example.org", "tel:123", "/a.txt", "/image/p.jpg"};
        for (int i = 0; i < 4; i++) {
            content(add(items[i])).performClick();
            assertTrue(next().getDataString().endsWith(data[i]));
            assertTrue(collapsed());
        }
        // A path outside the external folders opens too.
        file.filePath = app.getFilesDir() + "/b.txt";
        content(add(file)).performClick();
        assertTrue(next().getDataString().endsWith("/b.txt"));
        // Unresolvable intents now throw, so each click shows a toast: the browser-missing message
        // for the website, the not-found message for the rest.
        shadowOf(app).checkActivities(true);
        for (int i = 0; i < 4; i++) {
            // Reached without add, so these clicks run with the panel collapsed.
            content(items[i]).performClick();
            assertToast(i == 0 ? R.string.msg_browser_not_exists : R.string.ERROR_ACTIVITY_NOT_FOUND);
        }
    }

    @Test
    public void batteryShowsItsLevelAndOpensPowerUsage() {
        BatteryManager manager = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        // Capacity 50 with a charging status.
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        BatteryView view = (BatteryView) content(add(new Battery()));
        // The label joins the status wording with the level, 50 giving 50%.
        assertEquals("正在充电 50%", view.text);
        // The colour is checked for this status and level.
        assertEquals(0xFF9B7857, view.color);
        view.performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, next().getAction());
    }

    /** Drags the slider from its left end to x and lets it go there. */
    private static void drag(View slider, float x) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Down at x 0 and y 5, then move and up at x, so the slider sees a press at its left
            // end and a release at x.
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? 0 : x, 5, 0));
        }
    }

    @Test
    public void slidersSetBrightnessAndMusicVolume() throws Exception {
        // Starting at 100 means a drag to the right end must change the value to 255.
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        View brightness = content(add(new Brightness()));
        View volumn = content(add(new Volumn()));
        // The drags use getWidth, which is 0 until layout, so wait until the panel is measured.
        idle(() -> volumn.getWidth() > 0);
        // Releasing at the right edge maps to the top brightness, 255.
        drag(brightness, brightness.getWidth());
        assertEquals(255, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        // The track starts after the left padding, so releasing there gives volume 0, and the
        // right edge gives the stream maximum.
        drag(volumn, volumn.getPaddingLeft());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        drag(volumn, volumn.getWidth());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void actionBarSwitchesEditMode() {
        View bar = content(add(new ActionBar()));
        // Each click toggles the shared screen's edit mode, on and then off again.
        bar.performClick();
        assertTrue(AccessibilityHolder.screen.isEditMode());
        bar.performClick();
        assertFalse(AccessibilityHolder.screen.isEditMode());
    }

    @Test
    public void freeScreenPlacesCardsByGridUnits() throws Exception {
        // The display's shorter side, 320 px, in 32 columns: 10 px a column, and rows as high.
        Website item = new Website();
        item.x = 2;
        item.width = 8;
        item.height = 5;
        item.leftMargin = 3;
        item.leftInset = 4;
        item.showTitle = true;
        item.name = "Web";
        Note wide = new Note();
        wide.x = 30;
        // Replaces the page's items before expanding; wide sets only x, leaving its width at the
        // default that the last assertion expects to stretch right.
        page.list = new ArrayList<>(Arrays.asList(item, wide));
        service.expand(false);
        idle(() -> item.getView(null).getWidth() > 0);
        CardView card = (CardView) item.getView(null);
        // Left 2 × 10 = 20, width 8 × 10 = 80, height 5 × 10 = 50; top is expected at 300.
        assertEquals(Arrays.asList(20, 300, 80, 50), Arrays.asList(card.getLeft(), card.getTop(), card.getWidth(), card.getHeight()));
        assertEquals("Web", card.title);
        // 7 = leftMargin 3 + leftInset 4.
        assertEquals(7, content(item).getLeft());
        // With showTitle set, the content starts 12 px below the title's height.
        assertEquals(card.titleBounds.height() + 12, content(item).getTop());
        // A width of 0 reaches the right edge.
        assertEquals(page.screenLayout.getWidth(), wide.getView(null).getRight());
    }

    @Test
    public void folderGridHasColumnCountColumns() throws Exception {
        Folder folder = new Folder();
        folder.list = new ArrayList<>(Arrays.asList(new Website(), new Website(), new Website()));
        folder.columnCount = 2;
        add(folder);
        idle(() -> folder.gridLayout.getWidth() > 0);
        View second = ((Website) folder.list.get(1)).getView(null);
        View third = ((Website) folder.list.get(2)).getView(null);
        // With two columns the second card sits right of the first, one card width in; the third
        // wraps to column 0, one card height down.
        assertEquals(Arrays.asList(second.getWidth(), 0, second.getHeight()), Arrays.asList(second.getLeft(), third.getLeft(), third.getTop()));
    }

    @Test
    public void noteOpensItsEditorAndTakesItsTextAndSize() throws Exception {
        Note note = new Note();
        note.content = "qqq";
        TextView text = (TextView) content(add(note));
        // The panel's window is attached before a tap can reach it.
        idle(() -> text.isAttachedToWindow());
        text.performClick();
        // The editor is reached through the tag on the latest popup window's content view.
        NoteEditDialog editor = (NoteEditDialog) shadowOf(app).getLatestPopupWindow().getContentView().getTag();
        ArrayList<View> found = new ArrayList<>();
        // The field holding the note's current text is found by that text, qqq.
        editor.dialogView.findViewsWithText(found, "qqq", View.FIND_VIEWS_WITH_TEXT);
        ((TextView) found.get(0)).setText("rrr");
        // Button 2 writes the edited text back to the note's view.
        editor.onDialogButtonClick(2, editor);
        assertEquals("rrr", text.getText().toString());
        new NoteSettingPage(note).onSettingChanged(R.id.setting_item_action, 18, null);
        // The size is set in sp and compared in px through spToPx, with a small tolerance.
        assertEquals(UiUtils.spToPx(18), text.getTextSize(), 0.01f);
    }

    @Test
    public void oneSentenceShowsTheFeedsFirstTitleAndWaitsUpdatePeriod() throws Exception {
        final AtomicInteger reads = new AtomicInteger();
        // A one-element array, so the handler lambda sees the body swapped later.
        final String[] feed = {"<rss><channel><item><title>Carpe diem</title></item><item><title>Later</title></item></channel></rss>"};
        // Port 0 takes any free port, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            reads.incrementAndGet();
            byte[] body = feed[0].getBytes(StandardCharsets.UTF_8);
            // An empty body answers 500 with no content, so clearing feed[0] makes the next read
            // fail.
            exchange.sendResponseHeaders(body.length == 0 ? 500 : 200, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            OneSentence item = new OneSentence();
            // The feed's address comes from the settings while the item has none of its own.
            PreferenceHelper.edit().putString("sentence_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/feed").commit();
            add(item);
            idle(() -> item.sentence != null);
            // Only the first item's title is shown.
            assertEquals("Carpe diem", ((TextView) content(item)).getText().toString());
            // Still inside the update period, so no new read and reads stays 1.
            item.onShow();
            assertEquals(1, reads.get());
            // Once the period is over it reads again; a failed read keeps the sentence.
            item.updateTime -= item.updatePeriod * 60000L;
            feed[0] = "";
            item.onShow();
            idle(() -> reads.get() == 2);
            assertEquals(2, reads.get());
            // The failed read left the earlier sentence in place.
            assertEquals("Carpe diem", item.sentence);
        } finally {
            // stop(0) shuts the server down at once, also when an assertion failed.
            server.stop(0);
        }
    }
}
