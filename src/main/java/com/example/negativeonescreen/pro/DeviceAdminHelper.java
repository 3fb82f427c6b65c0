/*
 * Wraps the system DevicePolicyManager to report whether this app's DeviceReceiver component is
 * currently an active device administrator.
 */
package com.example.negativeonescreen.pro;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import com.example.xf.negativeonescreen.pro.receiver.DeviceReceiver;

public final class DeviceAdminHelper {

    public DevicePolicyManager devicePolicyManager;
    public Context context;

    public DeviceAdminHelper(Context context) {
        this.context = context;
        devicePolicyManager = (DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    public final boolean isActivated() {
        // Builds the ComponentName from the stored context on each call; the result is true only
        // while that receiver holds active admin rights.
        return devicePolicyManager.isAdminActive(new ComponentName(context, DeviceReceiver.class));
    }
}
