package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.task.SdModeTask;

/**
 * Loads the power modes in the background and hands them to the battery screen.
 */
class SdRefreshRunnable implements Runnable {

	final MyBatteryActivity activity;

	SdRefreshRunnable(MyBatteryActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Object data = SdModeTask.load(activity.context);
		if (SdModeTask.enabled) activity.mainHandler.obtainMessage(MainHandler.MSG_SD_DATA, data).sendToTarget();
	}
}
