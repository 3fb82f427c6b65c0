/*
 * Settings screen whose header switch turns the overlay accessibility service on or off, above a
 * panel of icons that show whether each system permission is granted; each icon opens the matching
 * system screen and each help icon shows an explanation dialog. onResume syncs the switch with
 * BaseAccessibilityService.instance and recolors the icons, since permissions change in other
 * screens. handleCheckChange lets code move the switch without the change listener acting on it.
 * At startup a leftover log file in the external cache is shown once in a dialog, then deleted.
 */
package com.example.negativeonescreen.pro;

import com.example.xf.negativeonescreen.pro.OverlayService;
import android.support.v4.app.ActivityCompat;
import android.Manifest;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.example.xf.negativeonescreen.pro.receiver.DeviceReceiver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class SettingsActivity extends SettingsBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DialogCallback {
	private Switch aSwitch;
	private ImageView iconPermission;
	private ImageView iconStorage;
	private ImageView iconServiceStatus;
	private ImageView iconSettings;
	private ImageView iconOverlayFlag;
	private ImageView iconDeviceAdmin;
	private ImageView iconAccessibility;
	private ImageView iconBattery;
	private ImageView iconExpand;
	private LinearLayout detailsPanel;
	private SystemPermissions settingsHelper;
	/**
	 * When false, the next onCheckedChanged only sets it back to true and returns; it is set false
	 * right before setChecked calls that must not start or stop the service.
	 */
	private boolean handleCheckChange = true;
	/**
	 * Uptime of the last back press; a second press within 1000 ms exits.
	 */
	private long lastBackPressTime;
	/**
	 * Uptime when the enable hint was last shown; 0 makes the next attempt show the hint again.
	 */
	private long lastHintTime;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.pref_main);
		// Clicks on this header reach onClick, where the switchHeader case toggles the switch.
		View header = LayoutInflater.from(this).inflate(R.layout.switch_header, null);
		header.setOnClickListener(this);
		aSwitch = header.findViewById(R.id.switchWedge);
		getListView().addHeaderView(header);
		View view = getLayoutInflater().inflate(R.layout.settings_check_box, null);
		iconPermission = view.findViewById(R.id.iconPermission);
		iconStorage = view.findViewById(R.id.iconStorage);
		iconServiceStatus = view.findViewById(R.id.iconServiceStatus);
		detailsPanel = view.findViewById(R.id.detailsPanel);
		iconSettings = view.findViewById(R.id.iconSettings);
		iconOverlayFlag = view.findViewById(R.id.iconOverlayFlag);
		iconDeviceAdmin = view.findViewById(R.id.iconDeviceAdmin);
		iconAccessibility = view.findViewById(R.id.iconAccessibilityService);
		iconBattery = view.findViewById(R.id.iconBatterySaver);
		iconExpand = view.findViewById(R.id.iconExpand);
		view.findViewById(R.id.helpOverlayPermission).setOnClickListener(this);
		view.findViewById(R.id.helpStorage).setOnClickListener(this);
		view.findViewById(R.id.iconUserGuide).setOnClickListener(this);
		view.findViewById(R.id.helpSettings).setOnClickListener(this);
		view.findViewById(R.id.helpOverlayFlag).setOnClickListener(this);
		view.findViewById(R.id.helpDeviceAdmin).setOnClickListener(this);
		view.findViewById(R.id.helpNotificationListener).setOnClickListener(this);
		view.findViewById(R.id.iconAppDetail).setOnClickListener(this);
		view.findViewById(R.id.helpAppDetail).setOnClickListener(this);
		view.findViewById(R.id.helpBattery).setOnClickListener(this);
		getListView().addHeaderView(view);
		aSwitch.setOnCheckedChangeListener(this);
		iconPermission.setOnClickListener(this);
		iconStorage.setOnClickListener(this);
		iconServiceStatus.setOnClickListener(this);
		iconSettings.setOnClickListener(this);
		iconOverlayFlag.setOnClickListener(this);
		iconDeviceAdmin.setOnClickListener(this);
		iconAccessibility.setOnClickListener(this);
		iconBattery.setOnClickListener(this);
		iconExpand.setOnClickListener(this);
		// show the saved log once, then delete it
		File file = new File(getExternalCacheDir().getAbsolutePath() + "/log.txt");
		if(file.exists()){
			BufferedReader reader = null;
			StringBuilder stringBuilder = new StringBuilder();
			try {
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
				String text;
				while ((text = reader.readLine()) != null) {
					stringBuilder.append(text);
					stringBuilder.append("\n");
				}
				new LogDialogFactory(this, new LogContentSource(this, stringBuilder))
						.setTitle(R.string.view_error_log)
						.setMessage(stringBuilder.toString())
						.setPositiveButton(R.string.ok, null)
						.show(getListView(), Gravity.CENTER);
			} catch (Exception e) {
				// Failures are only printed; the file is still deleted below.
				e.printStackTrace();
			}finally {
				if(reader != null)
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				file.delete();
			}
		}
		settingsHelper = new SystemPermissions(this);
	}
	@Override
	public void onBackPressed() {
		// Example: a press at uptime 5000 shows the toast; one at 5600 (600 ms later) exits, while
		// one at 6200 (1200 ms) shows the toast again and restarts the window.
		if(SystemClock.uptimeMillis() - lastBackPressTime > 1000) {
			lastBackPressTime = SystemClock.uptimeMillis();
			ToastHelper.getInstance().showShort(R.string.press_again_to_exit);
			return;
		}
		android.app.ActivityManager tasks = ((android.app.ActivityManager)getSystemService(Activity.ACTIVITY_SERVICE));
		List<android.app.ActivityManager.AppTask> taskList = tasks.getAppTasks();
		// Before finishing, the first app task is hidden from the recents list.
		taskList.get(0).setExcludeFromRecents(true);
		super.onBackPressed();
	}
	@Override
	public void onClick(View p1){
		switch(p1.getId()){
		case R.id.switchHeader:
			// Set true so the toggle counts as a user change and starts or stops the service.
			handleCheckChange = true;
			aSwitch.toggle();
			break;
		case R.id.iconServiceStatus:
			settingsHelper.openAccessibilitySettings();
			break;
		case R.id.iconAccessibilityService:
			settingsHelper.openNotificationListenerSettings();
			break;
		case R.id.iconOverlayFlag:
			settingsHelper.openOverlayFlagSettings();
			break;
		case R.id.iconDeviceAdmin:
			// Asks the system to activate DeviceReceiver as device admin, showing the description
			// text on its screen.
			DeviceAdminHelper adminHelper = new DeviceAdminHelper(this);
			Intent adminIntent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
					.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(adminHelper.context, DeviceReceiver.class))
					.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, adminHelper.context.getString(R.string.device_admin_description));
			adminHelper.context.startActivity(adminIntent);
			break;
		case R.id.iconSettings:
			settingsHelper.openWriteSettings();
			break;
		case R.id.iconBatterySaver:
			Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
			// The package: URI points the system screen at this app.
			intent.setData(Uri.parse("package:" + settingsHelper.context.getPackageName()));
			settingsHelper.startActivity(intent);
			break;
		case R.id.iconAppDetail:
			Intent intent2 = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					.setData(Uri.fromParts("package", settingsHelper.context.getPackageName(), null));
			settingsHelper.startActivity(intent2);
			break;
		case R.id.iconPermission:
			Intent intent4 = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + settingsHelper.context.getPackageName()));
			settingsHelper.startActivity(intent4);
			break;
		case R.id.iconStorage:
			// Request code 1, sent only while the permission is missing.
			if(!settingsHelper.hasStoragePermission())
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
			break;
		case R.id.iconExpand:
			// Expanding fades the panel in from alpha 0 over 500 ms; icons refresh after it
			// becomes visible, since refreshIcons skips a hidden panel.
			if(detailsPanel.getVisibility() == View.GONE) {
				detailsPanel.setAlpha(0);
				detailsPanel.setVisibility(View.VISIBLE);
				refreshIcons();
				detailsPanel.animate()
						.alpha(1)
						.setDuration(500)
						.start();
				iconExpand.setImageResource(R.drawable.ic_chevroun_up);
			}else {
				// Collapsing hides the panel at once, with no animation.
				detailsPanel.setVisibility(View.GONE);
				iconExpand.setImageResource(R.drawable.ic_chevroun_down);
			}
			break;
		case R.id.iconUserGuide:
			showInfoDialog(R.string.user_guide);
			break;
		case R.id.helpDeviceAdmin:
			showInfoDialog(R.string.device_admin_description);
			break;
		case R.id.helpNotificationListener:
			showInfoDialog(R.string.notification_listener_description);
			break;
		case R.id.helpBattery:
			showInfoDialog(R.string.battery_description);
			break;
		case R.id.helpStorage:
			showInfoDialog(R.string.storage_description);
			break;
		case R.id.helpSettings:
			showInfoDialog(R.string.settings_description);
			break;
		case R.id.helpAppDetail:
			showInfoDialog(R.string.app_detail_description);
			break;
		case R.id.helpOverlayFlag:
			showInfoDialog(R.string.overlay_flag_description);
			break;
		case R.id.helpOverlayPermission:
			showInfoDialog(R.string.overlay_permission_description);
			break;
		}
	}
	@Override
	public void onCheckedChanged(CompoundButton comp,boolean b){
		if(!handleCheckChange){
            handleCheckChange = true;
            return;
        }
        // Nothing to do when the switch already matches whether a service instance exists.
        if(b == (BaseAccessibilityService.instance != null))
        	return;
		if(b)
			enableService();
		else{
		     // On N and newer the service disables itself and then falls through to stopSelf; on
		     // older versions, if the system still lists it as enabled, the user is sent to
		     // accessibility settings instead and it keeps running.
		     if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		        BaseAccessibilityService.instance.disableSelf();
		     else if(settingsHelper.isAccessibilityServiceEnabled(OverlayService.class.getSimpleName())){
				 ToastHelper.getInstance().showLong(R.string.can_not_disable_service);
				 settingsHelper.openAccessibilitySettings();
                 return;
			 }
		     // Reached on N and newer, or on older versions once the system no longer lists the
		     // service as enabled.
		     BaseAccessibilityService.instance.stopSelf();
		}
	}
	/**
	 * Help dialog with the given string as its message, centered over the list.
	 */
	private void showInfoDialog(int text){
		new AlertDialogBuilder(this)
				.setMessage(text)
				.setTitle(R.string.help)
				.setPositiveButton(R.string.ok, null)
				.show(getListView(), Gravity.CENTER);
	}
    private void refreshIcons(){
    	// Does nothing while the panel is hidden; onResume and the expand click both call it.
    	if(detailsPanel.getVisibility() != View.VISIBLE)
    		return;
		// Each icon turns green with its "on" image when its check passes; each check runs once
		// for the image and once for the background.
		iconSettings.setImageResource(settingsHelper.canWriteSettings() ? R.drawable.ic_settings_on : R.drawable.ic_settings_off);
		iconSettings.setBackgroundResource(settingsHelper.canWriteSettings() ? R.drawable.btn_background_green : R.drawable.btn_background);
		iconOverlayFlag.setImageResource(settingsHelper.isOverlayFlagEnabled() ? R.drawable.ic_overlay_flag_on : R.drawable.ic_overlay_flag_off);
		iconOverlayFlag.setBackgroundResource(settingsHelper.isOverlayFlagEnabled() ? R.drawable.btn_background_green : R.drawable.btn_background);
		// An active device admin shows the delete image.
		iconDeviceAdmin.setImageResource(settingsHelper.isDeviceAdminActive() ? R.drawable.ic_delete : R.drawable.ic_adb);
		iconDeviceAdmin.setBackgroundResource(settingsHelper.isDeviceAdminActive() ? R.drawable.btn_background_green : R.drawable.btn_background);
		iconAccessibility.setImageResource(settingsHelper.isNotificationListenerEnabled() ? R.drawable.ic_accessibility_on : R.drawable.ic_accessibility_off);
		iconAccessibility.setBackgroundResource(settingsHelper.isNotificationListenerEnabled() ? R.drawable.btn_background_green : R.drawable.btn_background);
		iconBattery.setImageResource(settingsHelper.isBatteryOptimizationIgnored() ? R.drawable.ic_battery_on : R.drawable.ic_battery_off);
                iconBattery.setBackgroundResource(settingsHelper.isBatteryOptimizationIgnored() ? R.drawable.btn_background_green : R.drawable.btn_background);
	}
	private void enableService(){
		// On first run the guide dialog opens with this activity as its DialogCallback, and the
		// switch goes back off with handleCheckChange false so that reset doesn't re-enter here.
		boolean firstOpen = PreferenceHelper.getPreferences().getBoolean("first_open", true);
		if(firstOpen){
			new AlertDialogBuilder(this)
					.setTitle(R.string.help)
					.setMessage(R.string.guide_content)
					.setNegativeButton(R.string.do_not_show_again, this)
					.setPositiveButton(R.string.ok, this)
					.show(getListView(), Gravity.CENTER);
			handleCheckChange = false;
			aSwitch.setChecked(false);
			return;
		}
		// With overlay permission, the to_as preference (default true) means the service is
		// enabled through accessibility settings; when it is false, the service is started
		// directly if no instance exists.
		if(settingsHelper.canDrawOverlays()){
			if(PreferenceHelper.getPreferences().getBoolean("to_as", true)){
				// Already running and enabled in the system: nothing to do.
				if(BaseAccessibilityService.instance != null && settingsHelper.isAccessibilityServiceEnabled(OverlayService.class.getSimpleName()))
					return;
				// a second attempt within 30 seconds shows the full guide instead of the hint
				if(SystemClock.uptimeMillis() - lastHintTime <= 30000){
					// Example: hint shown at uptime 100000; an attempt at 120000 (20000 ms later)
					// shows this guide and resets to 0, so one at 140000 shows the hint again.
					lastHintTime = 0;
					new AlertDialogBuilder(this)
							.setTitle(R.string.enable_notification_service_guide)
							.setMessage(R.string.enable_notification_service_guide2)
							.setPositiveButton(R.string.ok, null)
							.show(getListView(), Gravity.CENTER);
					// Turns the switch back off without re-entering enableService.
					handleCheckChange = false;
					aSwitch.setChecked(false);
				}else {
					lastHintTime = SystemClock.uptimeMillis();
					ToastHelper.getInstance().showLong(R.string.enable_notification_service_hint);
					settingsHelper.openAccessibilitySettings();
				}
			}else if(BaseAccessibilityService.instance == null)
				startService(new Intent(this, OverlayService.class));
		}else {
			// Without overlay permission the system overlay screen opens; if starting it throws,
			// the error is printed and the toast still shows.
			try{
				startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
			}catch(Exception e){
				e.printStackTrace();
			}
			ToastHelper.getInstance().showShort(R.string.overlay_permission_guide);
		}
    }
	@Override
	protected void onResume() {
		super.onResume();
		// True when the switch already matches the service state; otherwise false, so the
		// setChecked below is absorbed by onCheckedChanged instead of starting or stopping the
		// service.
		handleCheckChange = aSwitch.isChecked() == (BaseAccessibilityService.instance != null);
		if(!handleCheckChange)
			aSwitch.setChecked(BaseAccessibilityService.instance != null);
		// These three icons refresh on every resume, whether or not the panel is shown.
		iconPermission.setImageResource(settingsHelper.canDrawOverlays() ? R.drawable.ic_done : R.drawable.ic_clear);
		iconPermission.setBackgroundResource(settingsHelper.canDrawOverlays() ? R.drawable.btn_background_green : R.drawable.btn_background);
		iconStorage.setImageResource(settingsHelper.hasStoragePermission() ? R.drawable.ic_storage_on : R.drawable.ic_storage_off);
		iconStorage.setBackgroundResource(settingsHelper.hasStoragePermission() ? R.drawable.btn_background_green : R.drawable.btn_background);
		iconServiceStatus.setImageResource(settingsHelper.isAccessibilityServiceEnabled(OverlayService.class.getSimpleName()) ? R.drawable.ic_service_on : R.drawable.ic_service_off);
		iconServiceStatus.setBackgroundResource(settingsHelper.isAccessibilityServiceEnabled(OverlayService.class.getSimpleName()) ? R.drawable.btn_background_green : R.drawable.btn_background);
		refreshIcons();
	}

	@Override
	public final int getDialogId() {
		return 0;
	}

	@Override
	public final void onDialogButtonClick(int id, AlertDialogBuilder popup) {
		// Any button closes the dialog and stops the first-run guide from showing again; id 1
		// retries enabling, id 2 opens a web page.
		popup.dismiss();
		PreferenceHelper.edit().putBoolean("first_open", false).apply();
		// first_open is already false here, so enableService goes past the guide.
		if(id == 1)
			enableService();
		else if(id == 2)
			startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://video.example/tutorial")));
	}
}
