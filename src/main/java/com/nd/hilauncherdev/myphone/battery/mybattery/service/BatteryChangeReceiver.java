package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryConfig;

/**
 * Handles each battery change: records the charge or discharge run when the level or charging
 * state moved, stores the new state, then runs the low-battery notice and mode switch and the
 * full-charge countdown, and brings the ongoing notice up to date.
 */
class BatteryChangeReceiver extends BroadcastReceiver {

	final BatteryService service;

	BatteryChangeReceiver(BatteryService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int level = DeviceControl.getBatteryLevel(context, intent);
		boolean charging = DeviceControl.isCharging(intent);
		if (service.hasBatteryStateChanged(level, charging)) {
			service.recordChargeSession(context, intent, level, charging, DeviceControl.getPlugType(intent));
		}
		BatteryConfig config = BatteryConfig.getInstance(context);
		config.putInt("current_capacity", level);
		config.putBoolean("charging_status", charging);
		// The same value the Filter_Battery_Change broadcast carries as is_trikle.
		config.putBoolean("is_trikle", charging);
		service.notifyLowBattery(context, level, charging);
		service.applyLowBatterySwitch(context, level, charging);
		service.onBatteryChanged(context, level, charging, intent);
		DeviceControl.updateChargeNotification(context, level, charging, false);
	}
}
