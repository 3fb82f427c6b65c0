/*
 * Robolectric tests of IconLoader that check which drawable it sets on an ImageView for each form
 * of icon name, and how an icon pack chosen in the preferences replaces app icons. Loading is
 * asynchronous, so the helpers wait until the view has a drawable and compare the resource id
 * Robolectric recorded for it. The icon-pack test fakes the pack's Resources so that its appfilter
 * maps two components to this app's drawables. It then reopens the OverlayService panel to watch
 * the items pick up the change.
 */
package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.example.xf.negativeonescreen.pro.OverlayService;
import com.example.xf.negativeonescreen.pro.nositem.App;
import com.example.xf.negativeonescreen.pro.nositem.ItemTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IconLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Drawable load(String name) throws Exception {
        ImageView view = new ImageView(app);
        IconLoader.getInstance().loadIcon(view, name);
        return loaded(view);
    }

    /** Waits for the view's icon. */
    private static Drawable loaded(ImageView view) throws Exception {
        ItemTestBase.idle(() -> view.getDrawable() != null);
        return view.getDrawable();
    }

    private int resId(String name) throws Exception {
        // Icons are compared by the resource id each drawable was created from.
        return shadowOf(load(name)).getCreatedFromResId();
    }

    /** Sets the pack while the panel is closed, opens it again and reads the items' new icons. */
    private static List<Integer> reopen(OverlayService service, String pack, App... items) throws Exception {
        // Each item first waits for any load still pending and then clears its icon. A late result
        // can't fill the view again, and the wait after expand sees only the new icon.
        service.collapse();
        for (App item : items) {
            loaded(item.ivIcon);
            item.ivIcon.setImageDrawable(null);
        }
        // Committed synchronously, so the setting is in place before the panel is expanded again.
        PreferenceHelper.edit().putString("nos_iconpack", pack).commit();
        service.expand(false);
        List<Integer> ids = new ArrayList<>();
        for (App item : items) {
            ids.add(shadowOf(loaded(item.ivIcon)).getCreatedFromResId());
        }
        return ids;
    }

    /** Installs the package, with an icon drawn from res (or none). */
    private void install(String name, Resources res) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
        // Every installed app gets ic_launcher as its icon, so ic_launcher below means the app's
        // own icon, not a pack icon.
        shadowOf(app.getPackageManager()).setApplicationIcon(name, app.getDrawable(R.drawable.ic_launcher));
        ShadowPackageManager.resources.put(name, res);
    }

    @Test
    public void loadsByEveryKindOfName() throws Exception {
        String pkg = app.getPackageName();
        install(pkg, null);
        // A null name and an unknown package both give the ic_crop_square placeholder.
        assertEquals(R.drawable.ic_crop_square, resId(null));
        assertEquals(R.drawable.ic_crop_square, resId("com.example.none"));
        assertEquals(R.drawable.ic_launcher, resId(pkg));
        // A view reused for no icon keeps the placeholder, not the icon still loading for it.
        ImageView reused = new ImageView(app);
        IconLoader.getInstance().loadIcon(reused, pkg);
        IconLoader.getInstance().loadIcon(reused, null);
        // Loading the same package on a new view waits long enough for the reused view's pending
        // load to finish before its drawable is checked.
        load(pkg);
        assertEquals(R.drawable.ic_crop_square, shadowOf(reused.getDrawable()).getCreatedFromResId());
        // "ic/package/name" picks a drawable by resource name, and "id/package/number" picks one
        // by resource id.
        assertEquals(R.drawable.notify_web, resId("ic/" + pkg + "/notify_web"));
        assertEquals(R.drawable.notify_gps, resId("id/" + pkg + "/" + R.drawable.notify_gps));
        // A name the package lacks falls back to its icon.
        assertEquals(R.drawable.ic_launcher, resId("ic/" + pkg + "/none"));
        // A bare file name is looked up in the workspace image folder, and a full path is read as
        // it is. The 40 by 20 bitmap lets the width and height assertions tell the file apart from
        // an icon.
        File image = new File(UiUtils.getWorkspacePath() + "/image/p.jpg");
        image.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertEquals(40, ((BitmapDrawable) load("p.jpg")).getBitmap().getWidth());
        assertEquals(20, ((BitmapDrawable) load(image.getPath())).getBitmap().getHeight());
    }

    @Test
    public void iconPackDrawsTheAppsItsAppfilterNames() throws Exception {
        // The appfilter maps the mailbox component to notify_gps and the mail component to
        // notify_web, and it has no entry for notes.
        final String filter = "<resources><item component=\"ComponentInfo{com.example.mailbox/com.example.mailbox.Main}\" drawable=\"notify_gps\"/>"
                + "<item component=\"ComponentInfo{com.example.mail/com.example.mail.Inbox}\" drawable=\"notify_web\"/></resources>";
        final Resources own = app.getResources();
        // The pack's resources: this app's drawables and an appfilter.
        install("com.example.pack", new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                // The appfilter gets id 1, and every other name resolves in this app's own
                // package, so the pack's drawables are this app's drawables.
                return "appfilter".equals(name) ? 1 : own.getIdentifier(name, type, app.getPackageName());
            }

            @Override
            public XmlResourceParser getXml(int id) {
                // One parser per call: the items' icons load at the same time.
                final XmlPullParser xml;
                try {
                    xml = XmlPullParserFactory.newInstance().newPullParser();
                    xml.setInput(new StringReader(filter));
                } catch (XmlPullParserException e) {
                    throw new IllegalStateException(e);
                }
                // Every call goes to the pull parser except close, which does nothing, since
                // XmlPullParser has no close method to forward to.
                return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{XmlResourceParser.class},
                        (proxy, method, args) -> method.getName().equals("close") ? null : method.invoke(xml, args));
            }
        });
        install("com.example.mail", null);
        install("com.example.mailbox", null);
        install("com.example.notes", null);
        // The pack is set and cleared on the settings screen while the service runs, its panel
        // built with App items.
        OverlayService service = Robolectric.setupService(OverlayService.class);
        App mail = new App();
        mail.packageName = "com.example.mail";
        App notes = new App();
        notes.packageName = "com.example.notes";
        service.expand(false);
        // Both items go into the screen's first container, so reopening the panel reloads their
        // icons.
        AccessibilityHolder.screen.items.get(0).addItem(mail);
        AccessibilityHolder.screen.items.get(0).addItem(notes);
        try {
            // mail gets notify_web and not mailbox's notify_gps, so the match is on the whole
            // package name; notes, which has no entry, keeps its own icon.
            assertEquals(Arrays.asList(R.drawable.notify_web, R.drawable.ic_launcher), reopen(service, "com.example.pack", mail, notes));
            assertEquals(R.drawable.notify_web, resId("com.example.mail"));
            assertEquals(R.drawable.notify_gps, resId("com.example.mailbox"));
            assertEquals(R.drawable.ic_launcher, resId("com.example.notes"));
            // An empty pack name brings back every app's own icon.
            assertEquals(Arrays.asList(R.drawable.ic_launcher, R.drawable.ic_launcher), reopen(service, "", mail, notes));
        } finally {
            // Removed even when an assertion fails, so later tests don't load icons through the
            // pack.
            PreferenceHelper.edit().remove("nos_iconpack").commit();
        }
        // With the preference gone, a fresh load gives the app's own icon again.
        assertEquals(R.drawable.ic_launcher, resId("com.example.mail"));
    }
}
