/*
 * Holds the panel's pages in items and persists them: save writes each page through toJson, a
 * reflective serializer of the class name and public non-final fields, then writes the order file,
 * and load reverses this with fromJson, which instantiates by class name and fills the same
 * fields. As the WidgetHostScreen it also makes the AppWidgetHost on first use, adds picked
 * widgets to the page in view and attaches or detaches the edit bar. settings must be set before
 * any widget, page or edit-mode call, since those dereference it without a check.
 */
package com.example.negativeonescreen.pro;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.example.xf.negativeonescreen.pro.nositem.ActionBar;
import com.example.xf.negativeonescreen.pro.nositem.AppWidget;
import com.example.xf.negativeonescreen.pro.nositem.Config;
import com.example.xf.negativeonescreen.pro.nositem.Folder;
import com.example.xf.negativeonescreen.pro.nositem.FreeScreen;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The panel's pages, saved under the workspace folder: config/&lt;fileName&gt; holds each page as
 * JSON (its class and its public data fields, item lists nested), and config/workspace is a Config
 * whose list holds the pages' file names in their order. Pictures stay in image/.
 */
public final class Workspace implements WidgetHostScreen, View.OnClickListener {
    /**
     * Pages in display order; each fileName is also the page's file name, and newPage keeps them
     * distinct.
     */
    public final List<PopupContainer> items = new ArrayList<>();
    /**
     * save and load clear it; save leaves it as it was when any write throws.
     */
    public boolean dirty;
    public int dragIndex = -1;
    /**
     * Supplies the context, page container, panel view and settings loader used below.
     */
    public AccessibilityHolder settings;
    /**
     * The edit mode of the open panel, or null.
     */
    public AdapterHost editHost;
    private WidgetHost appWidgetHost;
    private AlertDialogBuilder widgetPicker;
    /**
     * Only stored and reported through setLocked and isLocked.
     */
    private boolean locked;

    private static String configPath() {
        return UiUtils.getWorkspacePath() + "/config/";
    }

    /**
     * A new empty page whose file name no page uses.
     */
    public final FreeScreen newPage() {
        // With pages named 0 and 2, size is 2 and 2 is taken, so the new page gets 3; the page is
        // not added to items.
        FreeScreen page = new FreeScreen();
        int n = items.size();
        while (findPage(String.valueOf(n)) != null) {
            n++;
        }
        page.fileName = String.valueOf(n);
        return page;
    }

    private PopupContainer findPage(String fileName) {
        for (PopupContainer page : items) {
            if (fileName.equals(page.fileName)) {
                return page;
            }
        }
        return null;
    }

    public final void save() {
        Config order = new Config();
        order.list = new ArrayList<>();
        // One try covers all writes, so a failing page stops the rest and the order file keeps its
        // previous contents.
        try {
            for (PopupContainer page : items) {
                order.list.add(page.fileName);
                write(configPath() + page.fileName, toJson(page).toString());
            }
            // Written last, after every page file it lists.
            write(configPath() + "workspace", toJson(order).toString());
            dirty = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the pages back; without saved pages the panel starts with one page holding an action
     * bar, whose click switches edit mode on, where pages and items are added.
     */
    public final void load() {
        items.clear();
        List<Object> order = new ArrayList<>();
        try {
            // A missing or unreadable order file leaves order empty, which leads to the default
            // page below.
            order = ((Config) fromJson(new JSONObject(read(configPath() + "workspace")))).list;
        } catch (Exception e) {
            // Nothing saved yet.
        }
        for (Object fileName : order) {
            try {
                // A page that fails to load is skipped; the others keep their relative order.
                items.add((PopupContainer) fromJson(new JSONObject(read(configPath() + fileName))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Guarantees at least one page, so getPageCount is never 0 after load.
        if (items.isEmpty()) {
            FreeScreen page = newPage();
            page.list = new ArrayList<>();
            page.list.add(new ActionBar());
            items.add(page);
        }
        dirty = false;
    }

    private static void write(String path, String text) {
        FileUtils.writeStreamToFile(path, new ByteArrayInputStream(text.getBytes()));
    }

    private static String read(String path) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(path);
        try {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        // Decodes with the platform default charset, the same one getBytes uses in write.
        return out.toString();
    }

    /**
     * The object's class and its public fields of primitive, String and List type; the others
     * (views, adapters, helpers) are rebuilt by the object itself.
     */
    static JSONObject toJson(Object object) throws Exception {
        JSONObject json = new JSONObject();
        json.put("class", object.getClass().getName());
        for (Field field : object.getClass().getFields()) {
            int modifiers = field.getModifiers();
            Class<?> type = field.getType();
            Object value = field.get(object);
            // Static, final and null fields are never written, so fromJson leaves them at the
            // defaults the no-argument constructor sets.
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || value == null) {
                continue;
            }
            if (type.isPrimitive() || type == String.class) {
                json.put(field.getName(), value);
            } else if (List.class.isAssignableFrom(type)) {
                JSONArray array = new JSONArray();
                for (Object element : (List<?>) value) {
                    // Strings, numbers and booleans go in as they are; any other element becomes a
                    // nested object with its own class key, so a folder's item list round-trips.
                    array.put(element instanceof String || element instanceof Number || element instanceof Boolean
                            ? element : toJson(element));
                }
                json.put(field.getName(), array);
            }
        }
        return json;
    }

    static Object fromJson(JSONObject json) throws Exception {
        // Needs a public no-argument constructor; otherwise this throws and load skips that page.
        Object object = Class.forName(json.getString("class")).newInstance();
        for (Field field : object.getClass().getFields()) {
            // A key absent from the JSON leaves the field at its constructor default, so a file
            // lacking a field still loads.
            if (!json.has(field.getName()) || Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                continue;
            }
            String name = field.getName();
            Class<?> type = field.getType();
            if (type == int.class) {
                field.setInt(object, json.getInt(name));
            } else if (type == long.class) {
                field.setLong(object, json.getLong(name));
            } else if (type == float.class) {
                // JSON keeps the value as a double; it is narrowed to float here.
                field.setFloat(object, (float) json.getDouble(name));
            } else if (type == double.class) {
                field.setDouble(object, json.getDouble(name));
            } else if (type == boolean.class) {
                field.setBoolean(object, json.getBoolean(name));
            } else if (type == String.class) {
                field.set(object, json.getString(name));
            } else if (List.class.isAssignableFrom(type)) {
                JSONArray array = json.getJSONArray(name);
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    Object element = array.get(i);
                    // Nested objects are rebuilt recursively; plain elements stay as org.json
                    // parsed them.
                    list.add(element instanceof JSONObject ? fromJson((JSONObject) element) : element);
                }
                field.set(object, list);
            }
        }
        return object;
    }

    /**
     * Made on first use, and listening while items show their widgets.
     */
    @Override
    public AppWidgetHost getAppWidgetHost() {
        if (appWidgetHost == null) {
            appWidgetHost = new WidgetHost(settings.settingsLoader, settings);
        }
        return appWidgetHost;
    }

    public final void stopListening() {
        if (appWidgetHost != null) {
            appWidgetHost.stopListening();
        }
    }

    @Override
    public int getCurrentPage() {
        // -1 when no panel is open; callers below treat it as no page in view.
        return settings.pageContainer == null ? -1 : settings.pageContainer.getCurrentPage();
    }

    @Override
    public int getPageCount() {
        return items.size();
    }

    @Override
    public boolean hasWidgets() {
        for (PopupContainer page : items) {
            if (hasWidgets(page.list)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasWidgets(List<Object> list) {
        if (list != null) {
            for (Object item : list) {
                // Folders are searched recursively, so a widget inside a folder counts.
                if (item instanceof AppWidget || (item instanceof Folder && hasWidgets(((Folder) item).list))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isEditMode() {
        return editHost != null;
    }

    /**
     * Lists the installed widget providers under their apps' names; a click adds the widget to
     * the page in view.
     */
    @Override
    public void launchWidgetPicker() {
        int page = getCurrentPage();
        // Nothing happens without a page in view.
        if (page < 0 || page >= items.size()) {
            return;
        }
        List<AppWidgetProviderInfo> providers = new ArrayList<>(AppWidgetManager.getInstance(settings).getInstalledProviders());
        // Sorting by package groups each app's providers together, which the header step below
        // relies on.
        Collections.sort(providers, new Comparator<AppWidgetProviderInfo>() {
            @Override
            public int compare(AppWidgetProviderInfo a, AppWidgetProviderInfo b) {
                return a.provider.getPackageName().compareTo(b.provider.getPackageName());
            }
        });
        WidgetPickerAdapter adapter = new WidgetPickerAdapter(this);
        adapter.items = new ArrayList<>();
        String lastPackage = null;
        for (AppWidgetProviderInfo info : providers) {
            String packageName = info.provider.getPackageName();
            // Each new package adds one item built with 0 and no provider info, labelled with the
            // app name or, if the lookup throws, the package name; every provider then adds an
            // item built with 1 and its info.
            if (!packageName.equals(lastPackage)) {
                lastPackage = packageName;
                CharSequence label = packageName;
                try {
                    label = settings.getPackageManager().getApplicationLabel(settings.getPackageManager().getApplicationInfo(packageName, 0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.items.add(new WidgetItem(0, label.toString(), null));
            }
            adapter.items.add(new WidgetItem(1, info.loadLabel(settings.getPackageManager()), info));
        }
        RecyclerView list = new RecyclerView(settings);
        list.setLayoutManager(new LinearLayoutManager(settings));
        list.setAdapter(adapter);
        // Kept so onClick can dismiss the dialog.
        widgetPicker = new AlertDialogBuilder(settings).setView(list);
        widgetPicker.show(settings.pageContainer, Gravity.CENTER);
    }

    /**
     * A provider in the widget picker was chosen.
     */
    @Override
    public void onClick(View v) {
        // The clicked view's tag carries the chosen WidgetItem and its provider info.
        WidgetItem chosen = (WidgetItem) v.getTag();
        widgetPicker.dismiss();
        // The page in view is checked again at click time.
        int page = getCurrentPage();
        if (page < 0 || page >= items.size()) {
            return;
        }
        AppWidget widget = new AppWidget();
        widget.provider = chosen.providerInfo.provider.flattenToString();
        widget.name = chosen.name;
        PopupContainer target = items.get(page);
        // Full page width, half as high, in the page's grid units.
        widget.width = target instanceof FreeScreen ? ((FreeScreen) target).width : 0;
        // A page 4 units wide gives a widget 4 by 2; a page that is not a FreeScreen gives 0 by 0.
        widget.height = widget.width / 2;
        target.addItem(widget);
    }

    @Override
    public void reloadWidgets() {
        // Listening starts afresh; getAppWidgetHost makes the host if none exists yet.
        stopListening();
        getAppWidgetHost().startListening();
    }

    /**
     * Shows or hides the edit bar of the open panel.
     */
    @Override
    public void setEditMode(boolean z) {
        // A call with the current state does nothing, and edit mode cannot start without an open
        // page container.
        if (z == isEditMode() || (z && settings.pageContainer == null)) {
            return;
        }
        if (z) {
            // The new host is registered on the page container, and its bar is pinned full width
            // at the bottom of the panel view.
            editHost = new AdapterHost(this, settings.pageContainer);
            settings.pageContainer.adapterHost = editHost;
            settings.panelView.addView(editHost.bar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            return;
        }
        // Without a page container only editHost is cleared.
        if (settings.pageContainer != null) {
            settings.pageContainer.adapterHost = null;
            settings.panelView.removeView(editHost.bar);
        }
        editHost = null;
    }

    @Override
    public void setWidgetsVisible(boolean z) {
        if (settings.pageContainer != null) {
            settings.pageContainer.setVisibility(z ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public boolean canAddWidget() {
        return getCurrentPage() >= 0;
    }

    @Override
    public boolean isFullscreenMode() {
        return settings.isFullscreenMode();
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    @Override
    public void refreshWidgets() {
        reloadWidgets();
    }

    @Override
    public void setCurrentPage(int i) {
        if (settings.pageContainer != null) {
            // Pages count from 0 here but the container is given one higher, so page 0 scrolls to
            // container position 1.
            settings.pageContainer.scrollToPage(i + 1, true);
        }
    }

    @Override
    public void setDragEnabled(boolean z) {
    }

    @Override
    public void setLocked(boolean z) {
        locked = z;
    }

    @Override
    public void setScrollable(boolean z) {
    }
}
