/*
 * Finishes the never-clean screen without calling any save step itself.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * Leaves the list without saving.
 */
class CleanLockCancelListener implements View.OnClickListener {

	final CleanLockActivity activity;

	CleanLockCancelListener(CleanLockActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
