/*
 * Reads shared preferences into the AccessibilityHolder it was given. createAnimation maps the
 * nos_animation name to a page animation. loadNosState builds a new NotificationMonitor and
 * switches features on only after the sign and machine checks pass. setupTrigger builds either a
 * suspension ball or edge trigger views. Results are written straight into fields of service, and
 * each load method first clears the fields it sets, so no earlier configuration survives.
 */
package com.example.negativeonescreen.pro;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

public final class SettingsLoader {//AccessibilityHolder的配置加载

	public AccessibilityHolder service;

	public SettingsLoader(AccessibilityHolder service) {
		this.service = service;
	}

	public static PageAnimation createAnimation() {
		// Names that match no case, including the default translation, return null, so callers
		// must handle a null animation.
		String animName = PreferenceHelper.getPreferences().getString("nos_animation", "translation");
		switch (animName) {
			case "in_cube":
				return new InCubeAnimation();
			case "out_cube":
				return new OutCubeAnimation();
			case "page":
				return new PivotLeftRotateTransformer();
			case "turn_table":
				return new RotateUpTransformer();
			case "compress":
				return new CompressAnimation();
			case "up":
				return new DiagonalTransformer();
			case "stack":
				return new FadeTransformer();
			case "rotation":
				return new CenterRotateTransformer();
			case "stack_scale":
				return new LeftFadeScaleTransformer();
			case "scale":
				return new ScaleTransformer();
			default:
				break;
		}
		return null;
	}

	public final void loadNosState() {

		//nos停用状态
		service.notificationMonitor = null;
		service.nosActivated = false;
		//nos监听状态栏通知的初始化
		NotificationMonitor mMonitor = new NotificationMonitor(service);
		service.notificationMonitor = mMonitor;
		String mNosCount = PreferenceHelper.getPreferences().getString("nos_count", null);
		if (TextUtils.isEmpty(mNosCount)) {
			return;
		}
		//记录里的签名
		String mSign = PreferenceHelper.getPreferences().getString("sign", null);
		//对 nos_count 做同一签名
		String newSign = UiUtils.md5(String.valueOf(new String(Base64.decode(mNosCount, Base64.DEFAULT))));
		if (!newSign.equals(mSign)) {
			return;
		}
		String mInfo = PreferenceHelper.getPreferences().getString("info", null);
		//机器信息
		String newSdInfo = String.valueOf(Build.BOARD + Build.BRAND
				+ Build.DEVICE + Build.MANUFACTURER + Build.MODEL
				+ Build.PRODUCT + Build.TYPE + Build.USER);

		if (mInfo == null || !mInfo.equals(newSdInfo)) {//机器与记录里的机器不相同　　清空签名
			// Clearing sign makes every later load stop at the sign check until a sign is written
			// again.
			PreferenceHelper.edit().putString("sign", null).apply();
			return;
		}
		//下面是功能开关区
		// Only here, past the sign and machine checks, may a preference change reach the monitor.
		service.nosActivated = true;

		//获取通知提醒
		mMonitor.remindEnabled = PreferenceHelper.getPreferences().getBoolean("notification_remind", false);
		if (mMonitor.remindEnabled) {
			//显示通知,　获取白名单
			mMonitor.whitelist = new SetStore().loadSet("notification_whitelist");
			//加载提醒方式
			mMonitor.remindWay = PreferenceHelper.getPreferences().getString("remind_way", "side_message");
			//是否自动跳转
			if (PreferenceHelper.getPreferences().getBoolean("notification_auto_jump", false)) {
				//获取用户自定义跳转的关键字
				String keywords = PreferenceHelper.getPreferences().getString("jump_keywords", null);
				if (keywords != null) {
					// Keywords are separated by commas, so a,b gives two keywords.
					mMonitor.jumpKeywords = keywords.split(",");//设置跳转关键字
				}
			}
		}
		//情景模式
		if (PreferenceHelper.getPreferences().getBoolean("scenario_mode", false)) {
			//获取规则
			mMonitor.scenarioRules = new ScenarioStore().loadScenarios();
		}
		//自动复制验证码
		mMonitor.autoCopyVerifyCode = PreferenceHelper.getPreferences().getBoolean("auto_copy_verify_code", false);
		//获取黑名单
		mMonitor.blacklist = new SetStore().loadSet("nos_blacklist");
	}

	public final void setupTrigger() {//设置 trigger

		// All three trigger fields are cleared first, so none leaves every trigger null.
		service.triggerView = null;
		service.rightTriggerView = null;
		service.suspensionBall = null;

		String triggerWay =
				PreferenceHelper.getPreferences().getString("trigger_way", "slide");
		//触发方式
		if ("none".equals(triggerWay)) {    //无触发动作
			return;
		}

		if ("suspension_ball".equals(triggerWay)) { // 悬浮球

			//悬浮球的初始化

			service.suspensionBall = new SuspensionBallView(service);
			service.suspensionBall.setScaleType(ImageView.ScaleType.CENTER_CROP); // 显示图片中间
			service.suspensionBall.eventHandler = service; // 设置输入事件处理者
			// 读取悬浮球半径
			service.suspensionBall.radius = PreferenceHelper.getPreferences().getInt("sb_radius",
					45);
			//alpha 值
			service.suspensionBall.alpha = 1 - PreferenceHelper.getPreferences().getInt("sb_alpha",
					0) / 100f;
			//自定义
			service.suspensionBall.selfDefine = PreferenceHelper.getPreferences().getBoolean("sb_self_define", false);
			//背景图片路径
			service.suspensionBall.bgPath = PreferenceHelper.getPreferences().getString("sb_bg_path", null);
			//震动反馈
			service.suspensionBall.vibrate = PreferenceHelper.getPreferences().getBoolean("sb_vibrate", true);
			//呼吸模式
			service.suspensionBall.breathMode = PreferenceHelper.getPreferences().getBoolean("sb_breath_mode", false);
			//呼吸频率
			service.suspensionBall.breathFrequency = PreferenceHelper.getPreferences().getInt("sb_breath_frequency", 2);
			//淡出效果
			service.suspensionBall.fadeOut = PreferenceHelper.getPreferences().getBoolean("sb_fade_out", false);
			//淡出等待时间
			service.suspensionBall.waitTime = PreferenceHelper.getPreferences().getInt("sb_wait_time", 10);
			//单击功能
			service.suspensionBall.singleClickAction = PreferenceHelper.getPreferences().getString("sb_single_click", "back");
			//双击功能
			service.suspensionBall.doubleClickAction = PreferenceHelper.getPreferences().getString("sb_double_click", "none");
			//左滑功能
			service.suspensionBall.slideLeftAction = PreferenceHelper.getPreferences().getString("sb_slide_left", "right_open_nos");
			//右滑功能
			service.suspensionBall.slideRightAction = PreferenceHelper.getPreferences().getString("sb_slide_right", "left_open_nos");
			//上滑功能
			service.suspensionBall.slideUpAction = PreferenceHelper.getPreferences().getString("sb_slide_up", "home");
			//下滑功能
			service.suspensionBall.slideDownAction = PreferenceHelper.getPreferences().getString("sb_slide_down", "notification");

			//宽度比例
			service.suspensionBall.widthRatio = PreferenceHelper.getPreferences().getFloat("sb_v_width_ratio", 0.5f);
			//高度比例
			service.suspensionBall.heightRatio = PreferenceHelper.getPreferences().getFloat("sb_v_height_ratio", 0.5f);
			// Accessibility services skip this view.
			service.suspensionBall.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

			// Returning here means the ball and the edge trigger views are never both built.
			return;
		}
		//侧边触发区 可见 宽度　高度 偏移
		boolean visible = PreferenceHelper.getPreferences().getBoolean("touch_visible", true);
		int width = PreferenceHelper.getPreferences().getInt("touch_width", 3);
		int height = PreferenceHelper.getPreferences().getInt("touch_height", 10);
		int offset = PreferenceHelper.getPreferences().getInt("touch_offset", 20);
		//判断是滑动触发还是点击触发
		boolean doubleSlide =// 滑动触发
				("slide".equals(triggerWay) || "second_slide"
						.equals(triggerWay));
		// 二次手势触发
		boolean multiGestures =
				("second_slide".equals(triggerWay) || "second_click"
						.equals(triggerWay));

		String triggerPosition = PreferenceHelper.getPreferences().getString("trigger_position", "left");
		//get 触发位置
		if ("top".equals(triggerPosition)) { //顶部
			service.triggerView = new TriggerView(service, service,
					Gravity.TOP, visible, width, height, offset, doubleSlide, multiGestures);
			return;
		}

		if ("bottom".equals(triggerPosition)) { //底部
			service.triggerView = new TriggerView(service, service,
					Gravity.BOTTOM, visible, width, height, offset, doubleSlide, multiGestures);
			return;
		}

		// both puts the left view in triggerView and the right one in rightTriggerView. right
		// alone fills only rightTriggerView and leaves triggerView null. An unknown position
		// builds no view.
		if ("both".equals(triggerPosition)
				|| "left".equals(triggerPosition)) { //两边， 左边
			service.triggerView = new TriggerView(service, service,
					Gravity.LEFT, visible, width, height, offset, doubleSlide, multiGestures);
		}

		if ("both".equals(triggerPosition)
				|| "right".equals(triggerPosition)) {
			service.rightTriggerView = new TriggerView(service, service,
					Gravity.RIGHT, visible, width, height, offset, doubleSlide, multiGestures);
		}
	}
}
