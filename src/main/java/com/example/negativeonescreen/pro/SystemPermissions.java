/*
 * Checks and opens system settings for the permissions the app relies on. The check methods return
 * true on API levels older than the permission's API. The open methods go through startActivity,
 * which sends the intent as a PendingIntent and shows a toast on failure. The
 * notification-listener and overlay-flag entries reuse the accessibility service check and the
 * accessibility settings screen.
 */
package com.example.negativeonescreen.pro;

import android.support.v4.content.ContextCompat;

import com.example.xf.negativeonescreen.pro.OverlayService;
import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import java.util.List;

public final class SystemPermissions { // 获取系统权限

	public Context context;

	public SystemPermissions(Context context) {
		this.context = context;
	}

	public final void openNotificationPolicySettings() {
		startActivity(new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS));
	}

	// 获取电池优化权限
	public final boolean isBatteryOptimizationIgnored() {
		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		// Before Android M there is no battery optimization, so the app counts as exempt.
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
	}

	public final boolean isDeviceAdminActive() {
		return new DeviceAdminHelper(context).isActivated();
	}

	// 获取勿扰模式权限
	public final boolean isNotificationPolicyGranted() {
		// Below N this check always reports access as granted.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			return true;
		}
		NotificationManager notificationManager;
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		return notificationManager.isNotificationPolicyAccessGranted();
	}

	// 获取使用情况权限
	public final void openUsageAccessSettings() {
		startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
	}

	// 获取无障碍权限
	public final void openAccessibilitySettings() {
		startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
	}

	// 获取写设置权限
	public final void openWriteSettings() {
		startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
				Uri.parse("package:" + context.getPackageName())));
	}

	// 具有读取/写入设备设置的权限
	public final boolean canWriteSettings() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| Settings.System.canWrite(context);
	}

	// 是否有存储写入权限
	public final boolean hasStoragePermission() {
		int permission = ContextCompat.checkSelfPermission(context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		return permission == PackageManager.PERMISSION_GRANTED;
	}

	// 获取使用情况权限
	public final boolean hasUsageStatsAccess() {
		UsageStatsManager usageStatsManager = (UsageStatsManager) context
				.getSystemService(Context.USAGE_STATS_SERVICE);
		if (usageStatsManager == null) {
			return false;
		}
		// Queries the last 60000 ms (1000 * 60). A non-empty list is taken as proof that usage
		// access was granted.
		long now = System.currentTimeMillis();
		// 查询最近一分钟内的使用情况
		List<?> list = usageStatsManager.queryUsageStats(
				UsageStatsManager.INTERVAL_DAILY, now - 1000 * 60,
				now);
		return list.size() != 0;
	}

	// 获取浮动窗口权限
	public final boolean canDrawOverlays() {
		return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| Settings.canDrawOverlays(context);
	}

	// 判断无障碍是否打开
	public final boolean isAccessibilityServiceEnabled(String service) {
		// The id is the package, a slash, then the class name after a dot; for example,
		// OverlayService gives com.example.xf.negativeonescreen.pro/.OverlayService.
		String serviceId = "com.example.xf.negativeonescreen.pro/."
				+ service;
		AccessibilityManager manager;
		manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		List<AccessibilityServiceInfo> serviceInfos;
		int flag = AccessibilityServiceInfo.FEEDBACK_GENERIC;
		// Only enabled services declaring generic feedback are listed, so the service must declare
		// that type to be found.
		serviceInfos = manager.getEnabledAccessibilityServiceList(flag);
		if (serviceInfos == null) {
			return false;
		}
		for (int i = serviceInfos.size() - 1; i >= 0; i--) {
			if (serviceInfos.get(i).getId().equals(serviceId)) {
				return true;
			}
		}
		return false;
	}

	// 通知读取: notifications reach the app as events of its accessibility service.
	public final boolean isNotificationListenerEnabled() {
		return isAccessibilityServiceEnabled(OverlayService.class.getSimpleName());
	}

	public final void openNotificationListenerSettings() {
		openAccessibilitySettings();
	}

	// 悬浮窗置于最高层: the panel uses the accessibility overlay layer ("highest_level" with the
	// service enabled), which stays above other apps' overlays.
	public final boolean isOverlayFlagEnabled() {
		return UiUtils.getWindowType() == WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
	}

	public final void openOverlayFlagSettings() {
		openAccessibilitySettings();
	}

	public final void startActivity(Intent intent) {
		// NEW_TASK replaces any flags already on the intent and is required because context may
		// not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			// The intent is sent through a PendingIntent built from this context. Any failure,
			// such as no screen handling the action, is caught and shown as an unsupported-device
			// toast.
			PendingIntent intent2 = PendingIntent.getActivity(context,0, intent, 0);
			intent2.send();
		} catch (Exception e) {
			e.printStackTrace();
			ToastHelper.getInstance().showToast(R.string.unsupported_device_alert);
		}
	}
}
