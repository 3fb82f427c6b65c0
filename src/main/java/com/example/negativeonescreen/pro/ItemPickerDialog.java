package com.example.negativeonescreen.pro;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.xf.negativeonescreen.pro.nositem.App;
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

import java.util.Arrays;

/**
 * Offers the kinds of item (array item_kinds) and then the items of the kind picked: 0 is an app's
 * activity, picked in an AppListScreen, 1 a quick toggle from a ShortcutAdapter grid. The chosen
 * item goes to the listener and the dialog closes.
 */
public final class ItemPickerDialog extends AlertDialogBuilder implements View.OnClickListener, AppPickListener {
    public ItemAddListener listener;
    private final RecyclerView list;

    public ItemPickerDialog(View anchor) {
        super(anchor.getContext());
        list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(context));
        IconTitleAdapter kinds = new IconTitleAdapter(this);
        kinds.setData(null, context.getResources().getStringArray(R.array.item_kinds));
        list.setAdapter(kinds);
        setView(list);
        setTitle(R.string.folder_add_item);
    }

    @Override
    public void onClick(View v) {
        // Toggle tiles carry their item, the rows of kinds their position.
        if (v.getTag() instanceof PopupItem) {
            choose((PopupItem) v.getTag());
        } else if ((Integer) v.getTag() == 0) {
            AppListScreen screen = new AppListScreen(context);
            screen.listener = this;
            setView(screen);
        } else {
            ShortcutAdapter toggles = new ShortcutAdapter(this);
            toggles.items = Arrays.asList(new Wifi(), new Torch(), new GPS(), new AirplaneMode(), new LockScreen(),
                    new Traffic(), new KeepScreenOn(), new DirectionLock(), new Silent(), new HotPoint(), new NFC(),
                    new EyeProtectionMode(), new AutoBrightness(), new FullscreenMode(), new KeepLandscape(),
                    new KeepPortrait(), new Viberate());
            String[] names = context.getResources().getStringArray(R.array.toggle_names);
            for (int i = 0; i < names.length; i++) {
                toggles.items.get(i).name = names[i];
            }
            list.setLayoutManager(new GridLayoutManager(context, 4));
            list.setAdapter(toggles);
        }
    }

    @Override
    public void onAppPicked(LaunchItem item) {
        App app = new App();
        app.name = item.name;
        app.packageName = item.packageName;
        app.activityName = item.activityName;
        choose(app);
    }

    private void choose(PopupItem item) {
        dismiss();
        if (listener != null) {
            listener.onItemChosen(item);
        }
    }
}
