package com.example.xf.negativeonescreen.pro.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin component; its force-lock policy lets the panel lock the screen.
 */
public class DeviceReceiver extends DeviceAdminReceiver {
}
