package com.nd.hilauncherdev.myphone.battery.mybattery.task;

import android.content.Context;
import android.provider.Settings;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppBatteryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares of the drain by hardware, from what is on now: the screen (by brightness, automatic
 * counted as half), the phone radio (unless in airplane mode), Wi-Fi, mobile data, location and
 * Bluetooth. See SdModeTask for enabled.
 */
public class HardwareUsageTask {

	public static boolean enabled = true;

	public static List<AppBatteryBean> load(Context context) {
		enabled = true;
		int brightness = DeviceControl.getScreenBrightness(context);
		int[] names = { R.string.brightness, R.string.phone, R.string.wifi, R.string.gprs, R.string.sys_gps,
				R.string.bluetooth };
		int[] weights = { 20 + 40 * (brightness == 0 ? 128 : brightness) / 255,
				DeviceControl.isAirplaneModeOn(context) ? 0 : 15,
				DeviceControl.isWifiEnabled2(context) ? 10 : 0,
				DeviceControl.isMobileDataSettingOn(context) ? 10 : 0,
				Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, 0) != 0 ? 10 : 0,
				DeviceControl.getBluetoothState(context) == 1 ? 5 : 0 };
		int total = 0;
		for (int w : weights) total += w;
		List<AppBatteryBean> list = new ArrayList<AppBatteryBean>();
		for (int i = 0; i < names.length; i++) {
			if (weights[i] == 0) continue;
			AppBatteryBean bean = new AppBatteryBean();
			bean.label = context.getString(names[i]);
			bean.percent = weights[i] * 100 / total;
			bean.level = PowerUsageTask.toLevel(bean.percent);
			list.add(bean);
		}
		PowerUsageTask.sortByPercent(list);
		return list;
	}
}
