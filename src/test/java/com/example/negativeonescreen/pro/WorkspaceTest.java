/*
 * Robolectric tests of the panel's workspace. Each test starts OverlayService through restart(),
 * changes pages and items through the same entry points the UI uses, then usually restarts to
 * prove the state was written to the workspace's config files and read back. restart recreates the
 * service and opens its panel, tap sends a touch sequence to the page container, clickEntry clicks
 * an edit bar entry by its adapter position, and pick opens the item picker on the selected page
 * and chooses from it. All of them read AccessibilityHolder.instance and
 * AccessibilityHolder.screen, which change with each new service, so items and hosts taken before
 * a restart must be fetched again afterwards. The looper is idled after each step so posted work
 * is done before any assertion.
 */
package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.example.xf.negativeonescreen.pro.OverlayService;
import com.example.xf.negativeonescreen.pro.nositem.App;
import com.example.xf.negativeonescreen.pro.nositem.AppDrawer;
import com.example.xf.negativeonescreen.pro.nositem.AppWidget;
import com.example.xf.negativeonescreen.pro.nositem.Battery;
import com.example.xf.negativeonescreen.pro.nositem.Folder;
import com.example.xf.negativeonescreen.pro.nositem.FreeScreen;
import com.example.xf.negativeonescreen.pro.nositem.Image;
import com.example.xf.negativeonescreen.pro.nositem.ItemTestBase;
import com.example.xf.negativeonescreen.pro.nositem.Text;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.AddVolumn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAppWidgetHost;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The panel's pages and items survive a restart of the service; edit mode adds, swaps and removes
 * pages; widget items bind to their provider.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkspaceTest {
    private ServiceController<OverlayService> controller;

    /**
     * Starts the service (after stopping a running one) and opens its panel.
     */
    private OverlayService restart() {
        stop();
        // Only create() runs, without a start command; expand(false) then opens the panel
        // directly.
        controller = Robolectric.buildService(OverlayService.class).create();
        controller.get().expand(false);
        // One second of looper time lets the panel's opening work and animations finish before the
        // service is used.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return controller.get();
    }

    @After
    public void stop() {
        // Also called from restart, so a test that restarts several times leaves one service at a
        // time. Nothing is destroyed before the first build.
        if (controller != null && AccessibilityHolder.instance != null) {
            controller.destroy();
        }
    }

    /**
     * Page files live under config/ in the workspace, named after the page's fileName, such as
     * config/1.
     */
    private static File config(String name) {
        return new File(UiUtils.getWorkspacePath() + "/config/" + name);
    }

    /**
     * File names in the order of screen.items, which is the order in which the pages are shown.
     */
    private static List<String> pageNames() {
        List<String> names = new ArrayList<>();
        for (PopupContainer page : AccessibilityHolder.screen.items) {
            names.add(page.fileName);
        }
        return names;
    }

    /**
     * Clicks the entry of the edit bar that ItemAdapter bound to the position.
     */
    private static void clickEntry(int position) {
        // The bar is measured at 1080 px wide with at most 1000 px of height, then laid out, so
        // its entries exist as children before the search. Each entry carries its adapter position
        // as an Integer tag.
        AdapterHost host = AccessibilityHolder.screen.editHost;
        host.bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        host.bar.layout(0, 0, 1080, host.bar.getMeasuredHeight());
        for (int i = 0; i < host.bar.getChildCount(); i++) {
            // Every child tagged with the position is clicked. A position with no bound entry
            // clicks nothing, and the looper is still idled.
            if (Integer.valueOf(position).equals(host.bar.getChildAt(i).getTag())) {
                host.bar.getChildAt(i).performClick();
            }
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Touches the pages: down at the first point, moving through the others, up at the last. */
    private static void tap(float... points) {
        // Points come in x,y pairs. The loop runs one step past the last pair: when i equals
        // points.length it sends UP, and at clamps the index to the last pair. So tap(11, 11) is
        // DOWN then UP at (11, 11), and six values give DOWN, MOVE, MOVE, UP, with the UP at the
        // last point.
        for (int i = 0; i <= points.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int at = Math.min(i, points.length - 2);
            // Every event has down time and event time 0.
            AccessibilityHolder.instance.pageContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points[at], points[at + 1], 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void itemsAddedEditedAndMovedComeBackAfterRestart() {
        OverlayService service = restart();
        // The new service's first page is a FreeScreen. Its width and items are what must survive
        // the restart.
        FreeScreen page = (FreeScreen) AccessibilityHolder.screen.items.get(0);
        page.width = 40;
        Text text = new Text();
        text.content = "note";
        text.bold = true;
        Folder folder = new Folder();
        App app = new App();
        app.packageName = "a.b";
        app.activityName = "a.b.Main";
        // The folder holds one app, to show that nested items keep their package and activity
        // through saving and loading.
        folder.list = new ArrayList<>(Arrays.asList(app));
        page.addItem(text);
        page.addItem(folder);
        // Renames the text item through its position and size settings, the way the name dialog's
        // confirm would.
        new PositionSizeSettings(page, text, 0).onTextConfirmed("Renamed");
        // The first page starts with its action bar at index 0.
        page.updateBounds(1, 5, 6, 7, 8);
        page.moveItem(1);
        service.collapse();
        // After collapse the dirty flag is clear, so the changes have been written out.
        assertFalse(AccessibilityHolder.screen.dirty);

        // A new service reads the pages back from their files, so the page must be fetched again.
        restart();
        page = (FreeScreen) AccessibilityHolder.screen.items.get(0);
        assertEquals(40, page.width);
        assertEquals(3, page.list.size());
        text = (Text) page.list.get(2);
        assertEquals(Arrays.asList("note", true, "Renamed", 5, 6, 7, 8),
                Arrays.asList(text.content, text.bold, text.name, text.x, text.y, text.width, text.height));
        app = (App) ((Folder) page.list.get(1)).list.get(0);
        assertEquals("a.b/a.b.Main", app.packageName + "/" + app.activityName);
        // A view with a parent proves that the loaded items were placed on the page again.
        assertNotNull("items are shown again", text.getView(null).getParent());
    }

    @Test
    public void deletingAnItemOrAPageRemovesItsFiles() throws Exception {
        OverlayService service = restart();
        // A real file under image/ is what deleting the Image item named pic.png must remove.
        File picture = new File(UiUtils.getWorkspacePath() + "/image/pic.png");
        picture.getParentFile().mkdirs();
        assertTrue(picture.createNewFile());
        FreeScreen page = (FreeScreen) AccessibilityHolder.screen.items.get(0);
        Image image = new Image();
        image.imageName = "pic.png";
        page.addItem(image);
        Image unnamed = new Image();
        // An Image with an empty imageName shows that deleting it touches no file.
        unnamed.imageName = "";
        page.addItem(unnamed);
        AccessibilityHolder.screen.setEditMode(true);
        AccessibilityHolder.screen.editHost.select(page);
        // Entry 0 on the selected page adds a page, giving 0 and 1. Entry 1 on the first page,
        // which holds the action bar, leaves both pages in place.
        clickEntry(0);
        assertEquals(Arrays.asList("0", "1"), pageNames());
        AccessibilityHolder.screen.editHost.select(page);
        clickEntry(1);
        assertEquals("the action bar's page stays", Arrays.asList("0", "1"), pageNames());
        service.collapse();
        // The new page's file, config/1, exists once the panel collapses.
        assertTrue(config("1").exists());

        // In edit mode a tap on an item opens its menu, a tap beside it selects the page.
        restart();
        AccessibilityHolder.screen.setEditMode(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        page = (FreeScreen) AccessibilityHolder.screen.items.get(0);
        image = (Image) page.list.get(1);
        View card = image.getView(null);
        // The image card is laid out at 10 to 60 by hand, so the tap at (11, 11) lands on it and
        // opens its popup menu.
        card.layout(10, 10, 60, 60);
        tap(11, 11);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // onClick(0) deletes the item. The unnamed image at index 2 goes first and leaves the
        // picture in place; then the named one at index 1 takes its file with it.
        new PositionSizeSettings(page, (PopupItem) page.list.get(2), 0).onClick(0);
        assertTrue("an image item with no name deletes no image", picture.exists());
        new PositionSizeSettings(page, image, 0).onClick(0);
        assertFalse(picture.exists());
        // After scrolling without animation, the tap at (11, 11) hits no item and selects page 1.
        // Entry 1 then deletes that page and its config file.
        AccessibilityHolder.instance.pageContainer.scrollToPage(2, false);
        tap(11, 11);
        assertEquals("1", AccessibilityHolder.screen.editHost.selectedItem.fileName);
        clickEntry(1);
        assertFalse(config("1").exists());

        restart();
        // After the restart only page 0 is left, holding nothing but its action bar.
        assertEquals(Arrays.asList("0"), pageNames());
        assertEquals("only the action bar is left", 1, AccessibilityHolder.screen.items.get(0).list.size());
    }

    /** Chooses the kind, then the entry, in the item picker that a tap on the selected page opens. */
    private static void pick(String kind, String entry) {
        // The first tap opens the picker on the selected page. Each idle lets the dialog opened by
        // the last click appear before DialogTestSupport.top() is read. With a null entry, pick
        // stops after the kind and leaves that kind's list on top.
        tap(5, 5);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DialogTestSupport.click(DialogTestSupport.top(), kind);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        if (entry != null) {
            DialogTestSupport.click(DialogTestSupport.top(), entry);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void aTapOnTheSelectedPageAddsThePickedItemThere() {
        restart();
        AccessibilityHolder.screen.setEditMode(true);
        // In edit mode the first tap selects page 0; later taps on it open the item picker.
        tap(5, 5);
        assertEquals("0", AccessibilityHolder.screen.editHost.selectedItem.fileName);
        pick("Items", "Battery");
        pick("Shortcuts", "Volume up");
        PopupContainer page = AccessibilityHolder.screen.items.get(0);
        // The page's action bar is item 0.
        assertTrue("below the battery", ((PopupItem) page.list.get(2)).y > ((PopupItem) page.list.get(1)).y);
        // Kept to show that choosing Widgets opens a different dialog rather than leaving the
        // picker on top.
        AlertDialogBuilder picker = DialogTestSupport.top();
        pick("Widgets", null);
        assertTrue(DialogTestSupport.top() != picker && DialogTestSupport.top() != null);

        // Picked items come back after the restart under the name of the entry they were picked
        // from.
        restart();
        page = AccessibilityHolder.screen.items.get(0);
        assertEquals("Battery", ((Battery) page.list.get(1)).name);
        assertEquals("Volume up", ((AddVolumn) page.list.get(2)).name);
    }

    /**
     * A vertical drag on a grid that scrolls itself moves the grid. Toggles picked below the action
     * bar go past the panel's foot; a vertical drag brings them up, and removing them brings the
     * page back.
     */
    @Test
    public void aLongPageScrollsToItsLastItemAndTheActionBarEndsEditMode() throws Exception {
        // Sixty launcher activities give the drawer more apps than fit in its height of 20, so its
        // grid can scroll.
        for (int i = 0; i < 60; i++) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = info.activityInfo.name = "app.n" + i;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
        }
        OverlayService service = restart();
        AppDrawer drawer = new AppDrawer();
        drawer.y = 20;
        drawer.height = 20;
        AccessibilityHolder.screen.items.get(0).addItem(drawer);
        // Waits until the adapter holds all 60 apps before the grid is dragged.
        ItemTestBase.idle(() -> drawer.adapter.getItemCount() >= 60);
        View grid = ((ViewGroup) drawer.getView(null)).getChildAt(0);
        // An upward drag from y 390 to 210 in two moves. canScrollVertically(-1) turns true once
        // the grid has left its top.
        tap(100, 390, 100, 300, 100, 210);
        assertTrue(grid.canScrollVertically(-1));
        // Removes the drawer. The tap at y 310 then lands on the action bar, and that click turns
        // edit mode on.
        new PositionSizeSettings(AccessibilityHolder.screen.items.get(0), drawer, 0).onClick(0);
        tap(100, 310);
        assertTrue("the action bar's click", AccessibilityHolder.screen.isEditMode());
        tap(5, 5);
        // Each of the three toggles is placed below the one before. The third, at index 3, starts
        // below the bottom of the page container.
        for (int i = 0; i < 3; i++) {
            pick("Toggles", "Keep screen on");
        }
        View last = ((PopupItem) AccessibilityHolder.screen.items.get(0).list.get(3)).getView(null);
        assertTrue(last.getTop() > service.pageContainer.getHeight());
        // A long upward drag from 400 to 0 scrolls the page. The tap point takes the item's top,
        // subtracts the page's scroll to get its place on screen, and adds 20 px to land inside
        // the item.
        tap(100, 400, 100, 300, 100, 0);
        int scroll = ((View) last.getParent()).getScrollY();
        int y = last.getTop() - scroll + 20;
        assertTrue(y < service.pageContainer.getHeight());
        // In edit mode a tap on the item opens its PositionSizeSettings.
        tap(100, y);
        assertTrue("its menu", DialogTestSupport.top() instanceof PositionSizeSettings);
        DialogTestSupport.top().dismiss();
        // The action bar moved up by the same scroll, so the tap at 310 is shifted by it, and this
        // click ends edit mode.
        tap(100, 310 - scroll);
        assertFalse("a tap on the action bar", AccessibilityHolder.screen.isEditMode());
        // Out of edit mode the same tap runs the toggle, which turns keep screen on.
        tap(100, y);
        assertTrue(service.isKeepScreenOn());
        // Deleting from index 3 down to 1 keeps the indices still to be used valid. Afterwards the
        // page fits again and its scroll returns to 0.
        for (int i = 3; i > 0; i--) {
            PopupContainer page = AccessibilityHolder.screen.items.get(0);
            new PositionSizeSettings(page, (PopupItem) page.list.get(i), 0).onClick(0);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, service.pageContainer.getChildAt(0).getScrollY());
    }

    /** Set by one animation, the pages' views are clean for the next. */
    @Test
    public void pagesAreDrawnAfterTheAnimationChanges() {
        // The page animation runs on the first open. After the switch to translation, both pages
        // must be back at alpha 1, with no Y rotation and no X translation.
        PreferenceHelper.edit().putString("nos_animation", "page").commit();
        OverlayService service = restart();
        AccessibilityHolder.screen.setEditMode(true);
        AccessibilityHolder.screen.editHost.select(AccessibilityHolder.screen.items.get(0));
        // Entry 0 adds a second page, so there are two page views to check.
        clickEntry(0);
        service.collapse();
        PreferenceHelper.edit().putString("nos_animation", "translation").commit();
        service.expand(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (int i = 0; i < 2; i++) {
            View view = service.pageContainer.getChildAt(i);
            assertTrue(view.getAlpha() == 1 && view.getRotationY() == 0 && view.getTranslationX() == 0);
        }
    }

    @Test
    public void thePickerOpensThePageSettingsWhoseWidthStays() {
        restart();
        AccessibilityHolder.screen.setEditMode(true);
        tap(5, 5);
        // The Page settings kind opens the page's settings, and Grid width opens its number
        // picker.
        pick("Page settings", "Grid width");
        PickerDialog picker = (PickerDialog) DialogTestSupport.top();
        picker.valueView.setText("16");
        picker.positiveButton.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View bar = ((PopupItem) AccessibilityHolder.screen.items.get(0).list.get(0)).getView(null);
        // 16 columns across the 320 px page make each column 20 px, so the action bar at x 2
        // starts at 2 × 20 = 40.
        assertEquals("x 2 in columns of 320 / 16 px", 40, bar.getLeft());

        restart();
        assertEquals(16, ((FreeScreen) AccessibilityHolder.screen.items.get(0)).width);
    }

    @Test
    public void swappedPagesKeepTheirOrderAfterRestart() {
        restart();
        AccessibilityHolder.screen.setEditMode(true);
        AdapterHost host = AccessibilityHolder.screen.editHost;
        host.select(AccessibilityHolder.screen.items.get(0));
        // Two clicks on entry 0 add two pages, giving 0, 1, 2.
        clickEntry(0);
        clickEntry(0);
        host.select(AccessibilityHolder.screen.items.get(0));
        clickEntry(6);
        assertEquals("a pro entry does nothing without a valid sign", Arrays.asList("0", "1", "2"), pageNames());
        // Behind the activation check: the test sets the service's state itself.
        AccessibilityHolder.instance.nosActivated = true;
        // Edit mode is left and entered again before entry 6 is clicked once more, and host is
        // read again after that.
        AccessibilityHolder.screen.setEditMode(false);
        AccessibilityHolder.screen.setEditMode(true);
        host = AccessibilityHolder.screen.editHost;
        host.select(AccessibilityHolder.screen.items.get(0));
        // Entry 6 on page 0 puts page 1 to its left, giving 1, 0, 2. The current page becomes
        // index 1, where page 0 now is.
        clickEntry(6);
        assertEquals("from the left, page 1 is left of page 0", Arrays.asList("1", "0", "2"), pageNames());
        assertEquals(1, host.pageContainer.getCurrentPage());
        clickEntry(8);
        clickEntry(8);
        assertEquals("no page right of the first", Arrays.asList("0", "1", "2"), pageNames());

        // The order 0, 1, 2 left by the two entry 8 clicks is what the restarted service loads.
        restart().collapse();
        assertEquals(Arrays.asList("0", "1", "2"), pageNames());
        AccessibilityHolder.instance.expand(true);
        AccessibilityHolder.instance.nosActivated = true;
        AccessibilityHolder.screen.setEditMode(true);
        host = AccessibilityHolder.screen.editHost;
        host.select(AccessibilityHolder.screen.items.get(0));
        clickEntry(8);
        restart();
        assertEquals("from the right, page 1 is right of page 0", Arrays.asList("1", "0", "2"), pageNames());
    }

    @Test
    public void widgetItemBindsToItsProviderAndShowsItsView() throws Exception {
        // A provider with a layout from this app is installed, and binding is allowed, so a picked
        // widget binds at once.
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(RuntimeEnvironment.getApplication(), "a.Clock");
        info.initialLayout = R.layout.text_item;
        info.providerInfo = new ActivityInfo();
        info.providerInfo.nonLocalizedLabel = "Clock";
        ShadowAppWidgetManager manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        manager.addInstalledProvider(info);
        manager.setAllowedToBindAppWidgets(true);
        restart();
        ShadowAppWidgetHost host = Shadow.extract(AccessibilityHolder.instance.getAppWidgetHost());
        // The next widget id is fixed at 7, so the item's stored id can be checked.
        host.setAppWidgetIdToAllocate(7);
        AccessibilityHolder.screen.launchWidgetPicker();
        // A bare View tagged with a WidgetItem stands in as the clicked picker tile; the screen
        // reads the tag on click.
        View tile = new View(RuntimeEnvironment.getApplication());
        tile.setTag(new WidgetItem(1, "Clock", info));
        AccessibilityHolder.screen.onClick(tile);
        AppWidget widget = (AppWidget) AccessibilityHolder.screen.items.get(0).list.get(1);
        assertEquals(7, widget.appWidgetId);
        assertTrue(widget.itemView instanceof WidgetHostView);
        assertEquals(info.provider, AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()).getAppWidgetInfo(7).provider);
        assertTrue(host.isListening());

        controller.destroy();
        controller = Robolectric.buildService(OverlayService.class).create();
        controller.get().expand(false);
        widget = (AppWidget) AccessibilityHolder.screen.items.get(0).list.get(1);
        // The reloaded item keeps id 7 rather than being given a newly allocated one.
        assertEquals(7, widget.appWidgetId);
        // The platform's AppWidgetHost.createView hands the view its RemoteViews; the shadow does not.
        ((WidgetHostView) widget.itemView).updateAppWidget(new RemoteViews(info.provider.getPackageName(), R.layout.text_item));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View shown = ((WidgetHostView) widget.itemView).getChildAt(0);
        assertTrue(shown.getWidth() > 0 && shown.getWidth() == widget.itemView.getWidth());

        // Without the right to bind, the system is asked.
        manager.setAllowedToBindAppWidgets(false);
        // Id 8 for the case without bind rights: the request goes to the system's bind screen
        // instead.
        host.setAppWidgetIdToAllocate(8);
        AccessibilityHolder.screen.launchWidgetPicker();
        AccessibilityHolder.screen.onClick(tile);
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        // The shadow binds at once, so a widget waiting for the user's consent is added as such: it
        // shows its placeholder until the system binds it, then the widget on the next open.
        widget = new AppWidget();
        widget.provider = info.provider.flattenToString();
        // Id 9 is added while still unbound, so its view is a placeholder. After the bind, a
        // collapse and an expand, the card holds a WidgetHostView.
        widget.appWidgetId = 9;
        AccessibilityHolder.screen.items.get(0).addItem(widget);
        assertFalse(widget.itemView instanceof WidgetHostView);
        manager.bindAppWidgetId(9, info.provider);
        controller.get().collapse();
        controller.get().expand(false);
        assertTrue(((CardView) widget.getView(null)).getChildAt(0) instanceof WidgetHostView);

        // A picker row bound again before its preview has loaded shows the later provider's.
        controller.get().collapse();
        // Built with no host. Two rows with different previews are bound to the same holder, row 0
        // then row 1, before any preview has loaded. The drawable that finally shows must be row
        // 1's.
        WidgetPickerAdapter picker = new WidgetPickerAdapter(null);
        picker.items = new ArrayList<>();
        for (int preview : new int[]{R.drawable.notify_web, R.drawable.notify_gps}) {
            AppWidgetProviderInfo row = new AppWidgetProviderInfo();
            row.previewImage = preview;
            row.providerInfo = new ActivityInfo();
            row.providerInfo.nonLocalizedLabel = "Clock";
            row.providerInfo.applicationInfo = RuntimeEnvironment.getApplication().getApplicationInfo();
            picker.items.add(new WidgetItem(1, "Clock", row));
        }
        WidgetPreviewHolder holder = (WidgetPreviewHolder) picker.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 1);
        picker.onBindViewHolder(holder, 0);
        picker.onBindViewHolder(holder, 1);
        ItemTestBase.idle(() -> holder.ivIcon.getDrawable() != null);
        assertEquals(R.drawable.notify_gps, shadowOf(holder.ivIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void websiteContactFileAndImageAreAddedWithTheValueEntered() throws Exception {
        // A real 8 × 8 JPEG in the image folder backs the Image item. Its width, 8, is checked on
        // the loaded drawable.
        File picture = new File(UiUtils.getWorkspacePath() + "/image/p.jpg");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ItemTestBase.forgetFileRoots();
        String path = RuntimeEnvironment.getApplication().getExternalFilesDir(null) + "/a.txt";
        // Kinds and values go in step. The fifth is a Website with an empty value and adds
        // nothing, so the page holds the action bar and four items, five in all.
        String[] values = {"example.org", "123", path, "p.jpg", ""};
        restart();
        AccessibilityHolder.screen.setEditMode(true);
        tap(5, 5);
        for (int i = 0; i < 5; i++) {
            pick("Items", new String[] {"Website", "Contact", "File", "Image", "Website"}[i]);
            InputDialog input = (InputDialog) DialogTestSupport.top();
            input.inputView.setText(values[i]);
            input.positiveButton.performClick();
        }
        assertEquals("an empty value adds nothing", 5, AccessibilityHolder.screen.items.get(0).list.size());

        restart();
        List<Object> items = AccessibilityHolder.screen.items.get(0).list;
        ImageView image = (ImageView) ((CardView) ((PopupItem) items.get(4)).getView(null)).getChildAt(0);
        ItemTestBase.idle(() -> image.getDrawable() != null);
        String[] opened = {"http://example.org", "tel:123", "/a.txt", "/image/p.jpg"};
        for (int i = 0; i < 4; i++) {
            View content = ((CardView) ((PopupItem) items.get(i + 1)).getView(null)).getChildAt(0);
            // The three text items show the value typed in; the image shows the decoded bitmap, 8
            // pixels wide.
            if (i < 3) {
                assertEquals(values[i], ((TextView) content.findViewById(R.id.tv_title)).getText().toString());
            } else {
                assertEquals(8, ((BitmapDrawable) ((ImageView) content).getDrawable()).getBitmap().getWidth());
            }
            content.performClick();
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().endsWith(opened[i]));
        }
    }
}
