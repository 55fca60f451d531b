package com.nd.hilauncherdev.myphone.battery.mybattery.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;

/**
 * The large icon of the battery-full notice: a full battery.
 */
public class BatteryFullIconUtil {

	public static Bitmap getIcon(Context context) {
		return DeviceControl.createBatteryBitmap(context, 100, false);
	}
}
