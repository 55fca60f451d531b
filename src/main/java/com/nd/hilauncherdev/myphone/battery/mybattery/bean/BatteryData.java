/*
 * Builds a snapshot of battery level, charging, plug type, temperature, voltage and health from a
 * battery-changed Intent, with defaults when there is none.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.bean;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;

/**
 * The battery state the battery screen shows, read from a battery-changed Intent.
 */
public class BatteryData {

	public int level;
	public boolean charging;
	public int plugType;
	/** Tenths of a degree Celsius. */
	public int temperature;
	/** Millivolts. */
	public int voltage;
	public int health;

	public static BatteryData from(Context context, Intent intent) {
		BatteryData data = new BatteryData();
		data.level = DeviceControl.getBatteryLevel(context, intent);
		// With a null Intent only level is read, and the rest stay at their field defaults, so
		// health is 0 rather than BATTERY_HEALTH_UNKNOWN.
		if (intent != null) {
			data.charging = DeviceControl.isCharging(intent);
			// 0 means not plugged in.
			data.plugType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
			data.temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
			data.voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
			data.health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
		}
		return data;
	}
}
