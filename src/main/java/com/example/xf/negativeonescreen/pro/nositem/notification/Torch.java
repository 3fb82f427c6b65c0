/*
 * Toggle for the flashlight, with two paths chosen by API level. From API 23 it sets torch mode on
 * the first camera id through the camera manager and tracks the state in its own flag. Below that
 * it opens the legacy camera, sets the flash mode to torch and starts a preview. It turns the
 * light off by clearing the flash mode, stopping the preview and releasing the camera.
 */
package com.example.xf.negativeonescreen.pro.nositem.notification;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.ToggleItem;

public class Torch extends ToggleItem {

    /**
     * State on API 23 and up; it flips only after setTorchMode succeeds, so it reflects this
     * object's own toggles rather than a value read from the device.
     */
    private boolean torchOn;
    // Below API 23, the camera held while the torch is lit.
    @SuppressWarnings("deprecation")
    private Camera camera;

    @Override
    public final void loadIcon(ImageView imageView) {
        imageView.setImageResource(R.drawable.notify_torch);
    }

    @Override
    public final void onToggle(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            CameraManager manager = (CameraManager) v.getContext().getSystemService(Context.CAMERA_SERVICE);
            try {
                String id = manager.getCameraIdList()[0];
                manager.setTorchMode(id, !torchOn);
                torchOn = !torchOn;
            } catch (CameraAccessException e) {
                ToastHelper.getInstance().show(e.getMessage());
            }
        } else {
            // The camera is reused while lit and opened only when none is held.
            if (camera == null) {
                camera = Camera.open();
            }
            if (camera != null) {
                Camera.Parameters parameters = camera.getParameters();
                if (!isOpen()) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    camera.setParameters(parameters);
                    camera.startPreview();
                } else {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            }
        }
    }

    @Override
    public final boolean isOpen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return torchOn;
        } else {
            // Without a held camera the torch counts as off.
            return camera != null &&
                    Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
        }
    }
}
