package com.example.xf.negativeonescreen.pro.nositem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.example.negativeonescreen.pro.BatteryView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The battery bar and the two sliders.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryTest extends ItemTestBase {
    /** Drags the slider from its left end to x, then releases it there. */
    private static void drag(View slider, float x) {
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 5, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void batteryShowsLevelOpensUsageAndListsDetails() {
        BatteryManager manager = (BatteryManager) app.getSystemService(Context.BATTERY_SERVICE);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 50);
        shadowOf(manager).setIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        Battery item = add(new Battery());
        BatteryView view = (BatteryView) content(item);
        assertEquals("正在充电 50%", view.text);
        assertEquals(0xFF9B7857, view.color);
        view.performClick();
        assertEquals("android.intent.action.POWER_USAGE_SUMMARY", nextActivity().getAction());
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50));
        assertTrue(view.performLongClick());
        ShadowLooper.idleMainLooper();
        // The receiver goes away after its first delivery.
        assertEquals(0, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
    }

    @Test
    public void brightnessSliderWritesTheSetting() throws Exception {
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
        Brightness item = add(new Brightness());
        idle();
        View slider = content(item);
        drag(slider, slider.getWidth() - slider.getPaddingRight());
        assertEquals(255, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
    }

    @Test
    public void volumnSliderSetsTheMusicVolume() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        Volumn item = add(new Volumn());
        idle();
        View slider = content(item);
        drag(slider, slider.getPaddingLeft());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        drag(slider, slider.getWidth());
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
