package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.task.HardwareUsageTask;
import com.nd.hilauncherdev.myphone.battery.mybattery.task.PowerUsageTask;

/**
 * Builds both power-usage rankings (apps, hardware) in the background and hands them to the
 * battery screen; the code (2 first load, 1 refresh) travels as the message's arg1.
 */
class RefreshPageRunnable implements Runnable {

	final MyBatteryActivity activity;
	final int code;

	RefreshPageRunnable(MyBatteryActivity activity, int code) {
		this.activity = activity;
		this.code = code;
	}

	public void run() {
		Object[] lists = { PowerUsageTask.load(activity.context), HardwareUsageTask.load(activity.context) };
		if (PowerUsageTask.enabled && HardwareUsageTask.enabled) {
			activity.mainHandler.obtainMessage(MainHandler.MSG_USAGE_DATA, code, 0, lists).sendToTarget();
		}
	}
}
