/*
 * Answers bound clients from state the service already keeps, rather than by asking the system.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import com.felink.android.launcher91.IBatteryService$Stub;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.BatteryConfig;

/**
 * What BatteryService offers to the widgets that bind it.
 */
class BatteryBinder extends IBatteryService$Stub {

	final BatteryService service;

	BatteryBinder(BatteryService service) {
		this.service = service;
	}

	@Override
	public boolean isCharging() {
		// This is the flag BatteryChangeReceiver stores on each battery change, and it is false
		// before the first one.
		return BatteryConfig.getInstance(service).getBoolean("charging_status", false);
	}

	@Override
	public long getTimeLeftMillis() {
		return BatteryService.sLeftMillis;
	}
}
