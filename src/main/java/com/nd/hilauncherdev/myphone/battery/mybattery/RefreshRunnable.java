package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * Reloads both mode lists (on regaining focus after a while).
 */
class RefreshRunnable implements Runnable {

	final MyBatteryActivity activity;

	RefreshRunnable(MyBatteryActivity activity) {
		this.activity = activity;
	}

	public void run() {
		new SdRefreshRunnable(activity).run();
		new TimeRefreshRunnable(activity).run();
	}
}
