package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * The back arrow of BatterySettingLowHitActivity.
 */
class LowHitSettingGoBackListener extends GoBackListener {

	LowHitSettingGoBackListener(BatterySettingLowHitActivity activity) {
		super(activity);
	}
}
