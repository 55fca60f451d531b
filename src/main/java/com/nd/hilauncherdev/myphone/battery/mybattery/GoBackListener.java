package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.Activity;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * The title bar's back arrow: leaves the screen.
 */
class GoBackListener implements HeaderView.GoBackListener {

	final Activity activity;

	GoBackListener(Activity activity) {
		this.activity = activity;
	}

	public void goBack() {
		activity.finish();
	}
}
