/*
 * Shows short or long toasts from a resource id or a string, with the application instance as
 * context so no activity is needed. Every public method ends in the private show(text, length),
 * which reposts itself to the main thread through AppExecutors when called from another thread,
 * since a Toast must be made on a looper thread. The instance holds no state, so all variants
 * behave alike apart from the chosen length.
 */
package com.example.negativeonescreen.pro;

import android.os.Looper;
import android.widget.Toast;

import com.example.xf.negativeonescreen.pro.application.MyAppliciation;

/**
 * Shows toasts from any thread, through the application context. The variants differ only in how
 * long the toast stays.
 */
public final class ToastHelper {
    private static ToastHelper instance;

    private ToastHelper() {
    }

    /**
     * Created on first call; since it has no fields, any instance behaves the same.
     */
    public static ToastHelper getInstance() {
        if (instance == null) {
            instance = new ToastHelper();
        }
        return instance;
    }

    public final void showToast(int resId) {
        // The string id is resolved here, on the calling thread, before any repost.
        show(MyAppliciation.instance.getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * Toasts have only two lengths, so a duration above two seconds gives the long one.
     */
    public final void showToast(String text, int durationMs) {
        // For example 3000 gives LENGTH_LONG, while exactly 2000 still gives LENGTH_SHORT because
        // the test is strictly greater.
        show(text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
    }

    public final void show(int resId) {
        showToast(resId);
    }

    public final void show(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public final void showShort(int resId) {
        showToast(resId);
    }

    public final void showLong(int resId) {
        show(MyAppliciation.instance.getString(resId), Toast.LENGTH_LONG);
    }

    public final void showMessage(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public final void showWarning(int resId) {
        showLong(resId);
    }

    public final void showError(int resId) {
        showLong(resId);
    }

    public final void showError(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    private void show(final String text, final int length) {
        // On a background thread the same call is posted to the main looper and this one returns;
        // the posted run is then on the main thread and falls through to make the toast.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AppExecutors.getInstance().postToMainThread(new Runnable() {
                @Override
                public void run() {
                    show(text, length);
                }
            });
            return;
        }
        Toast.makeText(MyAppliciation.instance, text, length).show();
    }
}
