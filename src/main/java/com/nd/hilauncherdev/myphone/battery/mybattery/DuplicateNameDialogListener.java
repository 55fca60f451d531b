package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.DialogInterface;

/**
 * Another switch already starts or ends at these times: confirming saves this one all the same.
 */
class DuplicateNameDialogListener implements DialogInterface.OnClickListener {

	final TimeSwitchActivity activity;

	DuplicateNameDialogListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.saveTimeSwitch();
	}
}
