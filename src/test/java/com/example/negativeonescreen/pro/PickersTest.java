/*
 * Drives three flows. The folder dialog's add button leads through item-type, item and, for apps,
 * activity pickers, and ItemPickerDialog turns a picked activity into RootApp or SystemShortcut
 * data. fetch() serves a feed string from a local HttpServer to RemoteXmlTask and waits for its
 * listener, so the parsing of RSS, Atom and cut-off feeds can be checked. The Screenshot item
 * starts ScreenshotActivity, capture() delivers the capture permission result to it, and
 * FramePlanes supplies the white, padded rows of the frame it saves.
 */
package com.example.negativeonescreen.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Image;
import android.media.projection.IMediaProjection;
import android.os.Binder;
import android.os.IInterface;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.View;

import com.example.xf.negativeonescreen.pro.nositem.App;
import com.example.xf.negativeonescreen.pro.nositem.Folder;
import com.example.xf.negativeonescreen.pro.nositem.FreeScreen;
import com.example.xf.negativeonescreen.pro.nositem.notification.Torch;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.RootApp;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.Screenshot;
import com.example.xf.negativeonescreen.pro.nositem.shortcut.SystemShortcut;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The item picker of the folder dialog, the screenshot activity and the feed reader.
 *
 * Stand-ins: Robolectric can mirror no screen, so the screenshot test grants capture with a proxy
 * for the system's projection token, posts an empty frame to the activity's ImageReader, and
 * FramePlanes stands in for the frame's pixels (white rows padded past the width).
 */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    @Test
    @Config(qualifiers = "h1200dp")
    public void folderAddButtonAddsTheChosenToggleOrActivity() throws Exception {
        // Loads a FreeScreen holding one Folder and opens the folder's settings grid.
        DialogTestSupport support = new DialogTestSupport();
        Folder folder = new Folder();
        support.load(new FreeScreen(), folder);
        folder.showSettings();
        FolderGridView grid = (FolderGridView) DialogTestSupport.top();
        RecyclerView rows = (RecyclerView) grid.findViewById(R.id.list);

        // The negative button opens the item-type menu, which lists no Widgets entry.
        grid.negativeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull("widgets go to pages", DialogTestSupport.find(DialogTestSupport.top().dialogView, "Widgets"));
        DialogTestSupport.click(DialogTestSupport.top(), "Toggles");
        ShadowLooper.idleMainLooper();
        DialogTestSupport.click(DialogTestSupport.top(), "Torch");
        ShadowLooper.idleMainLooper();
        // The chosen Torch is appended to the folder list and its view placed first in the grid;
        // the screen is marked dirty, and one row is shown while the grid stays open.
        Torch torch = (Torch) folder.list.get(0);
        assertEquals("Torch", torch.name);
        assertSame(torch.getView(null), folder.gridLayout.getChildAt(0));
        assertTrue(AccessibilityHolder.screen.dirty);
        assertTrue(grid.isShowing());
        assertEquals(1, rows.getChildCount());

        grid.negativeButton.performClick();
        ShadowLooper.idleMainLooper();
        DialogTestSupport.click(DialogTestSupport.top(), "Apps");
        // The app list fills in the background, so this polls up to 300 times at 10 ms, about 3 s,
        // until the Side Panel entry shows.
        for (int i = 0; i < 300 && DialogTestSupport.find(DialogTestSupport.top().dialogView, "Side Panel") == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        DialogTestSupport.click(DialogTestSupport.top(), "Side Panel");
        ShadowLooper.idleMainLooper();
        // The app's activities are listed by class name; picking one and then pressing Choose adds
        // it.
        DialogTestSupport.click(DialogTestSupport.top(), ScreenshotActivity.class.getName());
        DialogTestSupport.click(DialogTestSupport.top(), "Choose");
        ShadowLooper.idleMainLooper();
        // The App lands second, after the Torch.
        App app = (App) folder.list.get(1);
        assertEquals(ScreenshotActivity.class.getName(), app.activityName);
        assertEquals(2, rows.getChildCount());
        assertTrue(grid.isShowing());
    }

    @Test
    public void rootAppAndSystemShortcutStartTheActivityPickedNext() {
        // The picker is used on its own, outside the folder flow; its listener collects each
        // finished item.
        ItemPickerDialog picker = new ItemPickerDialog(new DialogTestSupport().root);
        List<PopupItem> chosen = new ArrayList<>();
        picker.listener = chosen::add;
        LaunchItem activity = new LaunchItem();
        activity.packageName = "a.b";
        activity.activityName = "a.b.Main";
        for (PopupItem shortcut : new PopupItem[] {new RootApp(), new SystemShortcut()}) {
            View tile = new View(RuntimeEnvironment.getApplication());
            tile.setTag(shortcut);
            // Clicking a tile tagged with a shortcut asks for an activity next; onAppPicked fills
            // in that shortcut and passes it to the listener.
            picker.onClick(tile);
            picker.onAppPicked(activity);
        }
        // From a.b/a.b.Main, RootApp gets an am start command with the full component, and
        // SystemShortcut gets an intent URI with the activity shortened to .Main because it begins
        // with the package name.
        assertEquals("am start -n a.b/a.b.Main", ((RootApp) chosen.get(0)).command);
        assertEquals("#Intent;component=a.b/.Main;end", ((SystemShortcut) chosen.get(1)).data);
    }

    /** Runs a task for the feed served from 127.0.0.1 and waits for its result on the main thread. */
    static Object[] fetch(String feed) throws Exception {
        // The body is sent as UTF-8 bytes with its exact length.
        final byte[] body = feed.getBytes("UTF-8");
        // Port 0 lets the system choose a free port, which is read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Every path gets the same 200 response with the whole body.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        // Slot 0 holds the error message and slot 1 the entries; a null slot 1 means no result
        // yet.
        final Object[] result = new Object[2];
        RemoteXmlTask task = new RemoteXmlTask();
        task.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/feed";
        task.listener = new ResultListener() {
            @Override
            public void onResult(String errorMessage, List<RssItem> entries) {
                result[0] = errorMessage;
                result[1] = entries;
            }
        };
        // The result reaches the listener through the main looper, so the loop below idles it
        // every 10 ms for up to 500 rounds, about 5 s.
        AppExecutors.getInstance().execute(task);
        for (int i = 0; i < 500 && result[1] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // The server stops even when no result came, and in that case both slots are returned
        // null.
        server.stop(0);
        return result;
    }

    @Test
    public void remoteXmlTaskReadsTheFeedItemsAndReportsABadFeed() throws Exception {
        Object[] result = fetch("<rss><channel><title>News</title><link>http://n</link>"
                + "<item><title>One</title><link>http://n/1</link><pubDate>Mon, 01 Jan 2024</pubDate></item>"
                + "<item><title><![CDATA[Two & more]]></title><link> http://n/2 </link></item></channel></rss>");
        // A well-formed RSS feed gives no error; CDATA text is unwrapped, the link is trimmed, and
        // a missing pubDate prints as null.
        assertNull(result[0]);
        assertEquals("[RSSInfo{title='One', link='http://n/1', pubDate='Mon, 01 Jan 2024'}, "
                + "RSSInfo{title='Two & more', link='http://n/2', pubDate='null'}]", result[1].toString());

        // In an Atom feed the link comes from the href attribute, and published is taken over
        // updated.
        result = fetch("<feed><title>Blog</title><entry><title>Post</title><link href=\"http://b/p\"/>"
                + "<updated>2024-02-02</updated><published>2024-01-01</published></entry></feed>");
        assertEquals("[RSSInfo{title='Post', link='http://b/p', pubDate='2024-01-01'}]", result[1].toString());

        // A cut-off feed reports an error but still returns the one complete item read before the
        // break.
        result = fetch("<rss><channel><item><title>Cut</title></item>");
        assertNotNull(result[0]);
        assertEquals(1, ((List<?>) result[1]).size());
    }

    @Implements(className = "android.media.ImageReader$SurfaceImage", isInAndroidSdk = false)
    public static class FramePlanes extends ShadowImageReader.ShadowSurfaceImage {
        @Implementation
        protected Image.Plane[] getPlanes() {
            // Each row holds the width plus two extra pixels at 4 bytes each, so a 320-pixel frame
            // has a 1288-byte stride, and rows must be located by the stride, not the width.
            final int stride = (getWidth() + 2) * 4;
            final ByteBuffer pixels = ByteBuffer.allocate(stride * getHeight());
            // Every byte is 255, so each pixel reads as opaque white.
            Arrays.fill(pixels.array(), (byte) 255);
            return new Image.Plane[] {new Image.Plane() {
                public int getRowStride() {
                    return stride;
                }

                public int getPixelStride() {
                    return 4;
                }

                public ByteBuffer getBuffer() {
                    return pixels;
                }
            }};
        }
    }

    /**
     * Builds the activity from the start intent, takes the permission request it started for a
     * result, and answers it with the given result code and data.
     */
    static ScreenshotActivity capture(Intent start, int result, Intent data) {
        ScreenshotActivity activity = Robolectric.buildActivity(ScreenshotActivity.class, start).setup().get();
        Intent request = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(activity).receiveResult(request, result, data);
        return activity;
    }

    @Test
    @Config(shadows = FramePlanes.class)
    public void screenshotShortcutStartsTheCaptureThatSavesAnImageOrSaysWhyNot() {
        DialogTestSupport support = new DialogTestSupport();
        Screenshot shortcut = new Screenshot();
        support.load(new FreeScreen(), shortcut);
        ((CardView) shortcut.getView(null)).getChildAt(0).performClick();
        Intent start = Shadows.shadowOf(support.activity.getApplication()).getNextStartedActivity();
        assertEquals(ScreenshotActivity.class.getName(), start.getComponent().getClassName());

        // A refused request finishes the activity and shows a toast.
        assertTrue(capture(start, Activity.RESULT_CANCELED, null).isFinishing());
        assertEquals("Screen capture was not allowed", ShadowToast.getTextOfLatestToast());

        // The binder answers the projection interface descriptor with a proxy that returns true
        // from boolean methods and null from all others, so the OK result's projection extra can
        // be turned into a projection.
        Binder token = new Binder();
        token.attachInterface((IInterface) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {IMediaProjection.class}, (proxy, method, args) -> method.getReturnType() == boolean.class ? true : null),
                "android.media.projection.IMediaProjection");
        ScreenshotActivity activity = capture(start, Activity.RESULT_OK,
                new Intent().putExtra("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", token));
        // Posting a drawn canvas to the reader's surface delivers a frame, and idling the looper
        // lets the activity save it.
        Surface frame = activity.reader.getSurface();
        frame.unlockCanvasAndPost(frame.lockCanvas(null));
        ShadowLooper.idleMainLooper();
        // The saved file is the only one in the workspace image folder.
        File image = new File(UiUtils.getWorkspacePath(), "image").listFiles()[0];
        assertEquals("Screenshot saved to " + image.getPath(), ShadowToast.getTextOfLatestToast());
        // The Image item loads only .jpg names from image/.
        assertTrue(image.getName().endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeFile(image.getPath());
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // The decoded image matches the screen size, so the row padding was dropped, and its
        // top-right pixel is white.
        assertEquals(Arrays.asList(screen.widthPixels, screen.heightPixels, Color.WHITE),
                Arrays.asList(saved.getWidth(), saved.getHeight(), saved.getPixel(screen.widthPixels - 1, 0)));
        // Once the image is saved, the activity finishes.
        assertTrue(activity.isFinishing());
    }
}
