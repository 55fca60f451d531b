package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * The back arrow of BatterySettingActivity.
 */
class SettingGoBackListener extends GoBackListener {

	SettingGoBackListener(BatterySettingActivity activity) {
		super(activity);
	}
}
