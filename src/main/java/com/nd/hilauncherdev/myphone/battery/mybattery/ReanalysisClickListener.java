package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.ThreadUtils;

/**
 * "Analyse again" under the power-usage ranking; the button is off until the new ranking is in.
 */
class ReanalysisClickListener implements View.OnClickListener {

	final MyBatteryActivity activity;

	ReanalysisClickListener(MyBatteryActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.powerUsageFooter.setBottomEnabled(0, false);
		ThreadUtils.runInBackground(new RefreshPageRunnable(activity, 1));
	}
}
