/*
 * Runs a multi-step picker inside one dialog by swapping the RecyclerView's adapter and layout
 * manager, or the whole content view, at each step. Every click arrives in onClick: an Integer tag
 * marks a kind row, and a PopupItem tag marks a tile. Picks from the app list return through
 * onAppPicked. The field waiting carries a RootApp or SystemShortcut tile across the app-list
 * step. Every finished path ends in choose, which dismisses the dialog and then passes the item to
 * listener; kinds 4 and 5 only dismiss.
 */
package com.example.negativeonescreen.pro;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.example.xf.negativeonescreen.pro.nositem.ActionBar;
import com.example.xf.negativeonescreen.pro.nositem.App;
import com.example.xf.negativeonescreen.pro.nositem.AppDrawer;
import com.example.xf.negativeonescreen.pro.nositem.Battery;
import com.example.xf.negativeonescreen.pro.nositem.Brightness;
import com.example.xf.negativeonescreen.pro.nositem.Contact;
import com.example.xf.negativeonescreen.pro.nositem.File;
import com.example.xf.negativeonescreen.pro.nositem.Folder;
import com.example.xf.negativeonescreen.pro.nositem.Image;
import com.example.xf.negativeonescreen.pro.nositem.Note;
import com.example.xf.negativeonescreen.pro.nositem.OneSentence;
import com.example.xf.negativeonescreen.pro.nositem.RecentApp;
import com.example.xf.negativeonescreen.pro.nositem.Text;
import com.example.xf.negativeonescreen.pro.nositem.Volumn;
import com.example.xf.negativeonescreen.pro.nositem.Website;
import com.example.xf.negativeonescreen.pro.nositem.notification.AirplaneMode;
import com.example.xf.negativeonescreen.pro.nositem.notification.AutoBrightness;
import com.example.xf.negativeonescreen.pro.nositem.notification.DirectionLock;
import com.example.xf.negativeonescreen.pro.nositem.notification.EyeProtectionMode;
import com.example.xf.negativeonescreen.pro.nositem.notification.FullscreenMode;
import com.example.xf.negativeonescreen.pro.nositem.notification.GPS;
import com.example.xf.negativeonescreen.pro.nositem.notification.HotPoint;
import com.example.xf.negativeonescreen.pro.nositem.notification.KeepLandscape;
import com.example.xf.negativeonescreen.pro.nositem.notification.KeepPortrait;
import com.example.xf.negativeonescreen.pro.nositem.notification.KeepScreenOn;
import com.example.xf.negativeonescreen.pro.nositem.notification.LockScreen;
import com.example.xf.negativeonescreen.pro.nositem.notification.NFC;
import com.example.xf.negativeonescreen.pro.nositem.notification.Silent;
import com.example.xf.negativeonescreen.pro.nositem.notification.Torch;
import com.example.xf.negativeonescreen.pro.nositem.notification.Traffic;
import com.example.xf.negativeonescreen.pro.nositem.notification.Viberate;
import com.example.xf.negativeonescreen.pro.nositem.notification.Wifi;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.AddVolumn;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.Alipay;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.LastOne;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.NextOne;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.PlayAndPause;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.ReduceVolumn;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.RootApp;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.Screenshot;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.SplitScreen;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.SystemScreenshot;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.SystemShortcut;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.VoiceAssist;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.WechatScan;

import java.util.Arrays;

/**
 * Offers the kinds of item (array item_kinds) and then the items of the kind picked: 0 is an app's
 * activity, picked in an AppListScreen, 1 a quick toggle and 2 a shortcut from a ShortcutAdapter
 * grid, 3 an item of one of the types of array item_types, and 4, offered only when the dialog adds
 * to a page, a widget from the workspace's widget picker (it adds to the page in view); 5, also for
 * pages only, opens the page's FreeScreenSettings instead. RootApp and SystemShortcut then take an
 * activity picked in an AppListScreen. The chosen item goes to the listener and the dialog closes.
 */
public final class ItemPickerDialog extends AlertDialogBuilder implements View.OnClickListener, AppPickListener {
    /**
     * Receives the chosen item. The page constructor sets it; with none set, the choice is dropped
     * after the dialog closes.
     */
    public ItemAddListener listener;
    /**
     * The same list serves every step; only its adapter and layout manager change.
     */
    private final RecyclerView list;
    private final IconTitleAdapter kinds;
    /**
     * The RootApp or SystemShortcut tile whose target activity is still being picked.
     */
    private IconItem waiting;
    /**
     * Set only by the page constructor; kind 5 hands it to FreeScreenSettings.
     */
    private PopupContainer page;

    public ItemPickerDialog(View anchor) {
        super(anchor.getContext());
        list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context));
        // The dialog itself handles the kind rows, each tagged with its position.
        kinds = new IconTitleAdapter(this);
        String[] names = context.getResources().getStringArray(R.array.item_kinds);
        // Drops the last two entries of item_kinds, kinds 4 and 5, because both need a page.
        kinds.setData(null, Arrays.copyOf(names, names.length - 2));
        list.setAdapter(kinds);
        setView(list);
        setTitle(R.string.folder_add_item);
    }

    /**
     * Adds the chosen item to the page, below the items there, and offers widgets and the page's
     * settings too.
     */
    public ItemPickerDialog(View anchor, final PopupContainer page) {
        this(anchor);
        this.page = page;
        // Replaces the shortened kind list, built by this(anchor), with the full array.
        kinds.setData(null, context.getResources().getStringArray(R.array.item_kinds));
        listener = new ItemAddListener() {
            @Override
            public void onItemChosen(PopupItem item) {
                if (page.screenLayout instanceof FreeScreenLayout) {
                    // Raises the item to the first free row when it would sit higher. Example: y 0
                    // with freeRow 3 becomes 3; y 5 stays 5.
                    item.y = Math.max(item.y, ((FreeScreenLayout) page.screenLayout).freeRow());
                }
                page.addItem(item);
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Tiles carry their item, the rows of kinds their position.
        if (v.getTag() instanceof RootApp || v.getTag() instanceof SystemShortcut) {
            waiting = (IconItem) v.getTag();
            pickApp();
        } else if (v.getTag() instanceof PopupItem) {
            choose((PopupItem) v.getTag());
        } else if ((Integer) v.getTag() == 0) {
            pickApp();
        } else if ((Integer) v.getTag() == 3) {
            // New instances on each visit, so no pick shares an item with an earlier one. The
            // order must match item_types, because one row position indexes both arrays.
            final PopupItem[] types = {new AppDrawer(), new Battery(), new Brightness(), new Volumn(), new Text(),
                    new Folder(), new ActionBar(), new Note(), new OneSentence(), new RecentApp(),
                    new Website(), new Contact(), new File(), new Image()};
            final String[] names = context.getResources().getStringArray(R.array.item_types);
            IconTitleAdapter rows = new IconTitleAdapter(new View.OnClickListener() {
                @Override
                public void onClick(View row) {
                    final PopupItem item = types[(Integer) row.getTag()];
                    item.name = names[(Integer) row.getTag()];
                    // With 14 types, positions 0 to 9 are chosen at once. Positions 10 to 13
                    // (Website, Contact, File, Image) first ask for text.
                    if ((Integer) row.getTag() < types.length - 4) {
                        // The title shows the item while it has nothing else to show (an empty folder or text).
                        item.showTitle = true;
                        choose(item);
                        return;
                    }
                    // The last four take the address, number, path or image name entered, which is
                    // also their name; nothing is added without one.
                    InputDialog input = new InputDialog(context);
                    input.confirmListener = new TextConfirmListener() {
                        @Override
                        public boolean onTextConfirmed(String text) {
                            // Returning true on empty text closes the input dialog without adding
                            // anything.
                            if (text.isEmpty()) {
                                return true;
                            }
                            // The final branch is taken only by Image, the one type left after the
                            // first three checks.
                            if (item instanceof Website) {
                                ((Website) item).url = text;
                            } else if (item instanceof Contact) {
                                ((Contact) item).number = text;
                            } else if (item instanceof File) {
                                ((File) item).filePath = text;
                            } else {
                                ((Image) item).imageName = text;
                            }
                            item.name = text;
                            choose(item);
                            return true;
                        }
                    };
                    // Titled with the type's name and shown centred on the tapped row.
                    input.setTitle(item.name).show(row, Gravity.CENTER);
                }
            });
            rows.setData(null, names);
            // Replaces the kind rows in the same list; the dialog stays open.
            list.setAdapter(rows);
        } else if ((Integer) v.getTag() == 4) {
            // The dialog closes without calling choose, so the listener gets nothing on this path;
            // kind 5 below does the same.
            dismiss();
            AccessibilityHolder.screen.launchWidgetPicker();
        } else if ((Integer) v.getTag() == 5) {
            dismiss();
            new FreeScreenSettings(page).show(anchorView, Gravity.CENTER);
        } else {
            // Kinds 1 and 2 both end as a four-column grid. Its tiles report back to this onClick
            // with their item as the tag.
            ShortcutAdapter tiles = new ShortcutAdapter(this);
            String[] names;
            if ((Integer) v.getTag() == 1) {
                tiles.items = Arrays.asList(new Wifi(), new Torch(), new GPS(), new AirplaneMode(), new LockScreen(),
                        new Traffic(), new KeepScreenOn(), new DirectionLock(), new Silent(), new HotPoint(), new NFC(),
                        new EyeProtectionMode(), new AutoBrightness(), new FullscreenMode(), new KeepLandscape(),
                        new KeepPortrait(), new Viberate());
                names = context.getResources().getStringArray(R.array.toggle_names);
            } else {
                // Alipay opens its scanner, as WechatScan opens WeChat's.
                Alipay alipay = new Alipay();
                alipay.packageName = "com.eg.android.AlipayGphone";
                alipay.data = "alipayqr://platformapi/startapp?saId=10000007";
                tiles.items = Arrays.asList(new AddVolumn(), new ReduceVolumn(), new LastOne(), new NextOne(),
                        new PlayAndPause(), alipay, new RootApp(), new Screenshot(), new SystemScreenshot(),
                        new SplitScreen(), new SystemShortcut(), new VoiceAssist(), new WechatScan());
                names = context.getResources().getStringArray(R.array.shortcut_names);
            }
            // Names are assigned by position, so toggle_names and shortcut_names must follow the
            // order of the lists above. A names array longer than the list makes get throw.
            for (int i = 0; i < names.length; i++) {
                tiles.items.get(i).name = names[i];
            }
            // Switches from one column to a four-column grid along with the adapter.
            list.setLayoutManager(new GridLayoutManager(context, 4));
            list.setAdapter(tiles);
        }
    }

    /**
     * Replaces the dialog's content with an app list; its pick returns to onAppPicked.
     */
    private void pickApp() {
        AppListScreen screen = new AppListScreen(context);
        screen.listener = this;
        setView(screen);
    }

    /**
     * The picked activity becomes an App, or what a waiting RootApp starts as root or a waiting
     * SystemShortcut opens.
     */
    @Override
    public void onAppPicked(LaunchItem item) {
        if (waiting instanceof RootApp) {
            ((RootApp) waiting).packageName = item.packageName;
            ((RootApp) waiting).command = "am start -n " + item.packageName + "/" + item.activityName;
            choose(waiting);
        } else if (waiting instanceof SystemShortcut) {
            ((SystemShortcut) waiting).data = new Intent().setComponent(new ComponentName(item.packageName, item.activityName)).toUri(0);
            choose(waiting);
        } else {
            // A plain pick from kind 0 copies name, package and activity into a new App.
            App app = new App();
            app.name = item.name;
            app.packageName = item.packageName;
            app.activityName = item.activityName;
            choose(app);
        }
    }

    private void choose(PopupItem item) {
        // The dialog is dismissed even when no listener is set.
        dismiss();
        if (listener != null) {
            listener.onItemChosen(item);
        }
    }
}
