package com.nd.hilauncherdev.myphone.battery.mybattery.service;

import android.content.Intent;
import android.content.IntentFilter;

import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.estimate.BatteryDataSource;

/**
 * BatteryService's check thread: every ten minutes it records a battery change the receiver may
 * have missed and relearns the drain rate from the records.
 */
class ChargeMonitorTask implements Runnable {

	final BatteryService service;

	ChargeMonitorTask(BatteryService service) {
		this.service = service;
	}

	@Override
	public void run() {
		while (true) {
			try {
				Thread.sleep(60 * 1000);
			} catch (InterruptedException e) {
				return;
			}
			if (!service.isCheckIntervalElapsed()) continue;
			service.mLastCheckTime = System.currentTimeMillis();
			Intent intent = service.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			if (intent == null) continue;
			int level = DeviceControl.getBatteryLevel(service, intent);
			boolean charging = DeviceControl.isCharging(intent);
			if (service.hasBatteryStateChanged(level, charging)) {
				service.recordChargeSession(service, intent, level, charging, DeviceControl.getPlugType(intent));
			}
			new BatteryDataSource(service).updateDrainRate();
		}
	}
}
