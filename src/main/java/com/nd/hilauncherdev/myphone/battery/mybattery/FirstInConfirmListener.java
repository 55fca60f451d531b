package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

/**
 * "I know" on the first-visit tip: just closes it; it shows again next time.
 */
class FirstInConfirmListener implements DialogInterface.OnClickListener {

	final MyBatteryActivity activity;

	FirstInConfirmListener(MyBatteryActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
