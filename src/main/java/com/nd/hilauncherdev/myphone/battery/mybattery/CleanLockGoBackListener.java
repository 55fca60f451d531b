package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * The back arrow of CleanLockActivity.
 */
class CleanLockGoBackListener extends GoBackListener {

	CleanLockGoBackListener(CleanLockActivity activity) {
		super(activity);
	}
}
