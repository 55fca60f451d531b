package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.task.TimeSwitchTask;

/**
 * Loads the timed switches in the background and hands them to the battery screen.
 */
class TimeRefreshRunnable implements Runnable {

	final MyBatteryActivity activity;

	TimeRefreshRunnable(MyBatteryActivity activity) {
		this.activity = activity;
	}

	public void run() {
		Object data = TimeSwitchTask.load(activity.context);
		if (TimeSwitchTask.enabled) activity.mainHandler.obtainMessage(MainHandler.MSG_TIME_DATA, data).sendToTarget();
	}
}
