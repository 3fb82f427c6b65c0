/*
 * Static helpers for the UI that work from the application instance: vibration, choosing an
 * overlay window type, the workspace folder path, contrast colors, MD5 hex strings, unit
 * conversion, and building and launching view intents. launchIntent starts an activity either
 * through a PendingIntent with an optional scale-up animation or in a centered freeform window.
 */
package com.example.negativeonescreen.pro;

import com.example.xf.negativeonescreen.pro.OverlayService;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;

import com.example.xf.negativeonescreen.pro.application.MyAppliciation;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class UiUtils {
    /**
     * Gives a single 30 ms vibration through the application's Vibrator service.
     */
    public static void vibrate() {
        ((Vibrator) MyAppliciation.instance.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(30);
    }

    /**
     * The accessibility overlay type is used only on API 22 or later when the highest_level
     * preference is on and OverlayService is an enabled accessibility service; otherwise API 26
     * and later get the application overlay type and older releases get TYPE_PHONE.
     */
    public static int getWindowType() {
        int oreo = Build.VERSION_CODES.O;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                && PreferenceHelper.getPreferences().getBoolean("highest_level", false)
                && new SystemPermissions(MyAppliciation.instance).isAccessibilityServiceEnabled(OverlayService.class.getSimpleName())) {
            return WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

        } else if (Build.VERSION.SDK_INT >= oreo) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    /**
     * Returns the workspace preference, or a folder named 默认 under the app's external Documents
     * directory when the preference is unset.
     */
    public static String getWorkspacePath() {
        return PreferenceHelper.getPreferences().getString("workspace",
                MyAppliciation.instance.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath()
                        + "/默认");
    }

    public static int getContrastColor(int color) {
        //判断颜色的对比色
        int alpha = Color.alpha(color);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // Black is chosen only for mostly opaque light colors: 0xFFF0F0F0 sums to 240*3 = 720 >
        // 600 and gets black, while any color with alpha below 125 gets white.
        return (alpha >= 125 && red + green + blue > 600) ? Color.BLACK : Color.WHITE;
    }

    public static String md5(String string) {
        String md5 = null;
        try {

            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // Hashes the string's bytes in the platform default charset.
            messageDigest.update(string.getBytes());
            BigInteger bigInteger = new BigInteger(1, messageDigest.digest());
            // Signum 1 keeps the digest non-negative, so the result is a lowercase hex string.
            md5 = bigInteger.toString(16);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Null when the MD5 algorithm is unavailable.
        return md5;
    }

    public static float spToPx(float spValue) {

        return TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, MyAppliciation.instance.getResources().getDisplayMetrics());
    }

    public static float dpToPx(float dpValue) {
        return TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, MyAppliciation.instance.getResources().getDisplayMetrics());
    }

    public static Intent createViewIntent(String path, String type) {
        // The read-grant flag lets the receiving app open the content URI.
        Intent intent = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(path);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the URI comes from the FileProvider registered under the package name
            // plus .fileProvider, because file URIs cannot be shared with other apps there.
            uri = FileProvider.getUriForFile(MyAppliciation.instance, MyAppliciation.instance.getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        intent.setDataAndType(uri, type);
        return intent;
    }

    public static boolean launchIntent(View view, Intent intent, boolean onNewWindow) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            // The freeform path needs API 24 and a non-null view for its display metrics; every
            // other call goes through a PendingIntent.
            if (!onNewWindow || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                PendingIntent pendingIntent;
                if (view != null) {
                    // The scale-up animation starts from the view's full bounds.
                    ActivityOptions activityOptions = ActivityOptions.makeScaleUpAnimation(view, 0, 0
                            , view.getWidth(), view.getHeight());
                    pendingIntent = PendingIntent.getActivity(MyAppliciation.instance, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT, activityOptions.toBundle());
                } else {
                    pendingIntent = PendingIntent.getActivity(MyAppliciation.instance, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }
                pendingIntent.send();
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                ActivityOptions activityOptions = ActivityOptions.makeBasic();
                // Reflection is used to reach setLaunchWindowingMode, which is not part of the
                // public API.
                Method method = ActivityOptions.class.getMethod("setLaunchWindowingMode", int.class);
                method.invoke(activityOptions, 5/*WINDOWING_MODE_FREEFORM*/);
                DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
                // The window is the largest centered square: on a 1080x1920 display dim is 1080
                // and the bounds are (0, 420, 1080, 1500).
                int dim = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
                Rect rect = new Rect((displayMetrics.widthPixels - dim) / 2,
                        (displayMetrics.heightPixels - dim) / 2,
                        (displayMetrics.widthPixels + dim) / 2,
                        (displayMetrics.heightPixels + dim) / 2);
                activityOptions.setLaunchBounds(rect);
                MyAppliciation.instance.startActivity(intent, activityOptions.toBundle());
            }

            // Any failure, including a missing reflective method or a null view, is printed and
            // reported as false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    public static DisplayMetrics getDisplayMetrics() {
        return MyAppliciation.instance.getResources().getDisplayMetrics();
    }
}
