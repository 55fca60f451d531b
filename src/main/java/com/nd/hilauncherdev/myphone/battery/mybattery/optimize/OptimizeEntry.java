package com.nd.hilauncherdev.myphone.battery.mybattery.optimize;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryPowerAppActivity;

/**
 * What the one-tap optimize checks. Each found item costs its weight off the score of 100. GPS is
 * only switched by the user (manual); the running apps are picked on a screen of their own.
 */
public enum OptimizeEntry {
	BRIGHTNESS("brightness", R.string.brightness, 15), TIMEOUT("timeout", R.string.screen_timeout, 10),
	WIFI("wifi", R.string.wifi, 10), BLUETOOTH("bluetooth", R.string.bluetooth, 10), SYNC("sync", R.string.sync, 10),
	HAPTIC("haptic_feedback", R.string.haptic_feedback, 5), GPS("gps", R.string.sys_gps, 15),
	CUSTOMER_APP("customer_app", R.string.memory_cleaner, 15);

	public final String key;
	public final int weight;
	private final int titleId;

	OptimizeEntry(String key, int titleId, int weight) {
		this.key = key;
		this.titleId = titleId;
		this.weight = weight;
	}

	public int getTitle() {
		return titleId;
	}

	public boolean isManual() {
		return this == GPS;
	}

	/** Whether this drains more than it needs to now. */
	public boolean isNeeded(Context context) {
		switch (this) {
		case BRIGHTNESS:
			return DeviceControl.getScreenBrightness(context) > DeviceControl.BRIGHTNESS_LOW_LIMIT;
		case TIMEOUT:
			return DeviceControl.getScreenOffTimeout(context) > 60;
		case WIFI:
			return DeviceControl.isWifiEnabled2(context) && !DeviceControl.isWifiNetworkActive(context);
		case BLUETOOTH:
			return DeviceControl.getBluetoothState(context) == 1;
		case SYNC:
			return DeviceControl.isMasterSyncEnabled();
		case HAPTIC:
			return DeviceControl.getHapticFeedback(context) == 1;
		case GPS:
			return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, 0) != 0;
		default:
			return CustomerAppFilter.isNeeded(context);
		}
	}

	/** Saves it: switches the setting, or opens the screen where the user does. */
	public void optimize(Context context) {
		switch (this) {
		case BRIGHTNESS:
			Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
					Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
			break;
		case TIMEOUT:
			DeviceControl.setScreenOffTimeout(context, 30);
			break;
		case WIFI:
			DeviceControl.setWifiEnabled(context, false);
			break;
		case BLUETOOTH:
			DeviceControl.setBluetoothEnabled(context, false);
			break;
		case SYNC:
			DeviceControl.setMasterSync(context, false);
			break;
		case HAPTIC:
			DeviceControl.setHapticFeedback(context, false);
			break;
		case GPS:
			context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			break;
		default:
			context.startActivity(new Intent(context, MyBatteryPowerAppActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
