package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * The back arrow of BatterySettingLockActivity.
 */
class LockSettingGoBackListener extends GoBackListener {

	LockSettingGoBackListener(BatterySettingLockActivity activity) {
		super(activity);
	}
}
