package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * The back arrow of MyBatteryAvailableTimeActivity.
 */
class BackListener extends GoBackListener {

	BackListener(MyBatteryAvailableTimeActivity activity) {
		super(activity);
	}
}
