package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.mybattery.BatteryPrefs;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryConfig;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryUtil;

/**
 * Lock-screen saving: when the screen goes off, frees memory and turns Wi-Fi and sync off, as the
 * user set it. UserPresentReceiver reports and undoes it on unlock.
 */
class ScreenOffReceiver extends BroadcastReceiver {

	final BatteryService service;

	ScreenOffReceiver(BatteryService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		BatteryPrefs prefs = BatteryPrefs.getInstance(context);
		if (prefs.isLockCleanStorage()) {
			BatteryUtil.getInstance(context).cleanMemory();
		}
		if (prefs.isLockCloseWifi()) {
			// Remembers what was on, so only that is turned back on.
			boolean wifiOn = DeviceControl.getWifiState(context) == 1;
			boolean syncOn = DeviceControl.isMasterSyncEnabled();
			BatteryConfig.getInstance(context).putBoolean("SettingLockWifiState", wifiOn);
			BatteryConfig.getInstance(context).putBoolean("SettingLockAutoSyncState", syncOn);
			if (wifiOn) DeviceControl.setWifiEnabled(context, false);
			if (syncOn) DeviceControl.setMasterSync(context, false);
		}
	}
}
