package com.nd.hilauncherdev.myphone.battery.mybattery;

/**
 * The back arrow of BatteryPatternActivity.
 */
class PatternGoBackListener extends GoBackListener {

	PatternGoBackListener(BatteryPatternActivity activity) {
		super(activity);
	}
}
