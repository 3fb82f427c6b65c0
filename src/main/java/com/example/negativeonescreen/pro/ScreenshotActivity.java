package com.example.negativeonescreen.pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes one screenshot for the Screenshot shortcut: asks for screen capture, mirrors the screen
 * through a MediaProjection into an ImageReader, saves the first frame as a JPEG in the workspace's
 * image/ folder and closes. When capture is refused or the image cannot be saved, a toast says why.
 */
public class ScreenshotActivity extends Activity implements ImageReader.OnImageAvailableListener {
    private MediaProjectionManager projectionManager;
    private MediaProjection projection;
    private VirtualDisplay display;
    ImageReader reader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(projectionManager.createScreenCaptureIntent(), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        MediaProjection granted = resultCode == RESULT_OK && data != null ? projectionManager.getMediaProjection(resultCode, data) : null;
        if (granted == null) {
            ToastHelper.getInstance().showToast(R.string.screenshot_refused);
            finish();
            return;
        }
        // Stopped from outside (by the system or the user) before a frame came: nothing to save.
        granted.registerCallback(new MediaProjection.Callback() {
            @Override
            public void onStop() {
                finish();
            }
        }, null);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        reader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2);
        // Without a handler the frames arrive on this (the main) thread.
        reader.setOnImageAvailableListener(this, null);
        display = granted.createVirtualDisplay("screenshot", metrics.widthPixels, metrics.heightPixels,
                metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
        projection = granted;
    }

    @Override
    public void onImageAvailable(ImageReader imageReader) {
        Image image = imageReader.acquireLatestImage();
        if (image == null) {
            return;
        }
        // A row of the plane may be longer than the image is wide: the copy keeps that padding
        // and is cut to the width after.
        Image.Plane plane = image.getPlanes()[0];
        Bitmap rows = Bitmap.createBitmap(plane.getRowStride() / plane.getPixelStride(), image.getHeight(), Bitmap.Config.ARGB_8888);
        rows.copyPixelsFromBuffer(plane.getBuffer());
        Bitmap bitmap = Bitmap.createBitmap(rows, 0, 0, image.getWidth(), image.getHeight());
        image.close();
        stopCapture();
        File file = new File(UiUtils.getWorkspacePath() + "/image/screenshot_" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            ToastHelper.getInstance().show(getString(R.string.screenshot_saved, file.getPath()));
        } catch (IOException e) {
            ToastHelper.getInstance().showError(getString(R.string.screenshot_failed, e.getMessage()));
        }
        finish();
    }

    private void stopCapture() {
        if (projection != null) {
            MediaProjection stopped = projection;
            projection = null;
            reader.setOnImageAvailableListener(null, null);
            display.release();
            stopped.stop();
        }
    }

    @Override
    protected void onDestroy() {
        stopCapture();
        super.onDestroy();
    }
}
