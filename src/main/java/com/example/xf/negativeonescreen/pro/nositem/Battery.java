/*
 * Shows the battery as a coloured level bar in a popup tile and offers a detail dialog. onShow
 * reads the capacity and charging status from BatteryManager, then writes the level, label,
 * blended colour and contrasting text colour into the BatteryView and redraws it. A click opens
 * the system power usage screen. A long press registers a one-shot receiver for the battery
 * broadcast and lists level, status, plug type, health, voltage, temperature, charge and
 * technology in a dialog. createView must run before onShow or onLongClick, because both read
 * batteryView.
 */
package com.example.xf.negativeonescreen.pro.nositem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.BatteryManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.example.negativeonescreen.pro.ActionDialogBuilder;
import com.example.negativeonescreen.pro.BatterySettingsMenu;
import com.example.negativeonescreen.pro.BatteryView;
import com.example.negativeonescreen.pro.PopupItem;
import com.example.negativeonescreen.pro.R;
import com.example.negativeonescreen.pro.ToastHelper;
import com.example.negativeonescreen.pro.UiUtils;

import java.text.DecimalFormat;

public class Battery extends PopupItem implements View.OnClickListener, View.OnLongClickListener {
    BatteryView batteryView;
    /**
     * Colours used at 100% and 0% charge; onShow reads them each time, so a change takes effect on
     * the next show.
     */
    public int highLevelColor = 0xFF6CB76C;
    public int lowLevelColor = 0xFFC93943;

    public Battery() {
    }

    @Override
    public final void onShow() {
        BatteryManager batteryManager = (BatteryManager) batteryView.getContext().getSystemService(Context.BATTERY_SERVICE);
        BatteryView view = batteryView;
        int level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        // Only the CHARGING status counts as charging; FULL or NOT_CHARGING gets no prefix.
        boolean charging = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS) == BatteryManager.BATTERY_STATUS_CHARGING;
        int lowLevelColor = this.lowLevelColor;
        int highLevelColor = this.highLevelColor;
        view.level = level;
        view.text = (charging ? "正在充电 " : "") + level + "%";
        // Measures the new label into textBounds; this must follow the text assignment so the
        // bounds match the current string.
        view.textPaint.getTextBounds(view.text, 0, view.text.length(), view.textBounds);
        // Blend from the low-level colour to the high-level colour according to the battery level
        view.color = Color.argb((Color.alpha(lowLevelColor) + Color.alpha(highLevelColor)) / 2,
                Color.red(lowLevelColor) + (Color.red(highLevelColor) - Color.red(lowLevelColor)) * level / 100,
                Color.green(lowLevelColor) + (Color.green(highLevelColor) - Color.green(lowLevelColor)) * level / 100,
                Color.blue(lowLevelColor) + (Color.blue(highLevelColor) - Color.blue(lowLevelColor)) * level / 100);
        // Worked example for level 50 with the default colours: red = 201 + (108 - 201) * 50 / 100
        // = 201 - 46 = 155, where integer division truncates toward zero; alpha is the mean of
        // both alphas, 255 here. The text colour is then picked to contrast with the result.
        view.textColor = UiUtils.getContrastColor(view.color);
        view.invalidate();
    }

    @Override
    public final boolean isSelectable() {
        return true;
    }

    @Override
    public final void showSettings() {
        new BatterySettingsMenu(this).start();
    }

    @Override
    public final View createView(ViewGroup parent) {
        // Kept in a field because onShow and the long-press dialog both reach the context and the
        // view through it.
        batteryView = new BatteryView(parent.getContext());
        batteryView.setOnClickListener(this);
        batteryView.setOnLongClickListener(this);
        return batteryView;
    }

    @Override
    public void onClick(View v) {
        // When launchIntent reports success the host's settings panel is collapsed; otherwise a
        // not-found toast is shown.
        if (UiUtils.launchIntent(v, new Intent(Intent.ACTION_POWER_USAGE_SUMMARY), false)) {
            getHost().getSettings().collapse();
        } else {
            ToastHelper.getInstance().showToast(R.string.ERROR_ACTIVITY_NOT_FOUND);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
        // battery state almost at once, and that drives the dialog.
        BroadcastReceiver batteryReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                    // Unregisters on the first delivery, so later battery updates don't open the
                    // dialog again; each long press registers a new receiver.
                    context.unregisterReceiver(this);
                    // Zero is the fallback when an extra is absent, so a missing status or health
                    // lands in the default branches below.
                    int plugged = 0, status = 0, health = 0, level = 0, temperature = 0, voltage = 0;
                    String strPlugged = "充电方式：", strHealth = "健康状态：", strStatus = "状态：", strLevel = "", strTech = "电池技术：";

                    status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                    health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
                    level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                    // The platform reports voltage in millivolts and temperature in tenths of a
                    // degree Celsius; both are scaled below.
                    voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
                    temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                    strTech += intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);

                    // Case order doesn't matter here: any status without a case of its own,
                    // including 0, takes the default.
                    switch (status) {
                        default:
                            strStatus += "未知";
                            break;
                        case BatteryManager.BATTERY_STATUS_CHARGING:
                            strStatus += "充电中";
                            break;
                        case BatteryManager.BATTERY_STATUS_DISCHARGING:
                            strStatus += "放电中";
                            break;
                        case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                            strStatus += "未充电";
                            break;
                        case BatteryManager.BATTERY_STATUS_FULL:
                            strStatus += "已充满";
                            break;
                    }

                    switch (health) {
                        default:
                            strHealth += "未知";
                            break;
                        case BatteryManager.BATTERY_HEALTH_GOOD:
                            strHealth += "良好";
                            break;
                        case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                            strHealth += "温度过高";
                            break;
                        case BatteryManager.BATTERY_HEALTH_DEAD:
                            strHealth += "无电";
                            break;
                        case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                            strHealth += "电压过高";
                            break;
                        case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                            strHealth += "未知";
                            break;
                        case BatteryManager.BATTERY_HEALTH_COLD:
                            strHealth += "冷却";
                            break;
                    }

                    // A reading of 0 (not plugged in) or any other value not listed falls to the
                    // default.
                    switch (plugged) {
                        case BatteryManager.BATTERY_PLUGGED_AC:
                            strPlugged += "AC充电";
                            break;
                        case BatteryManager.BATTERY_PLUGGED_USB:
                            strPlugged += "USB充电";
                            break;
                        case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                            strPlugged += "无线充电";
                            break;
                        default:
                            strPlugged += "未知";
                            break;
                    }

                    strLevel += "电量：" + level + "%";

                    // The charge counter is in microampere-hours; integer division by 1000 gives
                    // whole mAh, e.g. 3 250 000 becomes 3250.
                    String strCapacity = "剩余容量：" + ((BatteryManager) batteryView.getContext().getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER) / 1000 + "mAh";
                    // For example, 4012 mV gives 4.012 V, printed as 4.0; a temperature of 315
                    // gives 31.5.
                    String currentVoltage = "电压：" + new DecimalFormat("0.0").format(voltage / 1000.0f) + "V";
                    String currentTemperature = "温度：" + new DecimalFormat("0.0").format(temperature / 10.0f) + "℃";

                    // The eight lines appear in this fixed order, with the dialog centred on the
                    // battery view.
                    new ActionDialogBuilder(batteryView.getContext(), ActionDialogBuilder.STYLE_LIST)
                            .setItems(null, new String[]{strLevel, strStatus, strPlugged, strHealth, currentVoltage, currentTemperature, strCapacity, strTech}, null)
                            .show(batteryView, Gravity.CENTER);
                }
            }
        };
        batteryView.getContext().registerReceiver(
                batteryReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Returning true consumes the long press, so the click handler does not also fire.
        return true;
    }
}
