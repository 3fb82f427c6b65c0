package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.FileOutputStream;
import java.io.StringReader;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class IconLoaderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Drawable load(String name) throws Exception {
        ImageView view = new ImageView(app);
        IconLoader.getInstance().loadIcon(view, name);
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        return view.getDrawable();
    }

    private int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** An installed package whose resources are this app's, with an appfilter naming notify_web for com.example.mail. */
    private void installPack(final String pack) throws Exception {
        final XmlPullParser xml = XmlPullParserFactory.newInstance().newPullParser();
        xml.setInput(new StringReader("<resources><item component=\"ComponentInfo{com.example.mail/com.example.mail.Inbox}\" drawable=\"notify_web\"/></resources>"));
        final Resources own = app.getResources();
        Resources res = new Resources(own.getAssets(), own.getDisplayMetrics(), own.getConfiguration()) {
            @Override
            public int getIdentifier(String name, String type, String pkg) {
                return "appfilter".equals(name) ? 1 : own.getIdentifier(name, type, app.getPackageName());
            }

            @Override
            public XmlResourceParser getXml(int id) {
                return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{XmlResourceParser.class},
                        (proxy, method, args) -> method.getName().equals("close") ? null : method.invoke(xml, args));
            }
        };
        install(pack);
        ShadowPackageManager.resources.put(pack, res);
    }

    private void install(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void loadsByEveryKindOfName() throws Exception {
        String pkg = app.getPackageName();
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, app.getDrawable(R.drawable.ic_launcher));
        assertEquals(R.drawable.ic_crop_square, resId(load(null)));
        assertEquals(R.drawable.ic_crop_square, resId(load("com.example.none")));
        assertEquals(R.drawable.ic_launcher, resId(load(pkg)));
        assertEquals(R.drawable.notify_web, resId(load("ic/" + pkg + "/notify_web")));
        assertEquals(R.drawable.notify_gps, resId(load("id/" + pkg + "/" + R.drawable.notify_gps)));
        // A name the package lacks falls back to the package's own icon.
        assertEquals(R.drawable.ic_launcher, resId(load("ic/" + pkg + "/none")));
        String image = UiUtils.getWorkspacePath() + "/image/p.jpg";
        new java.io.File(image).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        assertEquals(40, ((BitmapDrawable) load("p.jpg")).getBitmap().getWidth());
        assertEquals(20, ((BitmapDrawable) load(image)).getBitmap().getHeight());
    }

    @Test
    public void iconPackDrawsTheAppsItNames() throws Exception {
        installPack("com.example.pack");
        install("com.example.mail");
        install("com.example.notes");
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.notes", app.getDrawable(R.drawable.ic_launcher));
        IconLoader.getInstance().setIconPack("com.example.pack");
        try {
            assertEquals(R.drawable.notify_web, resId(load("com.example.mail")));
            assertEquals(R.drawable.ic_launcher, resId(load("com.example.notes")));
        } finally {
            IconLoader.getInstance().setIconPack(null);
        }
    }
}
