/*
 * Handles the apps-gathered message on the looper it was created with, building the adapter only
 * once the list is complete and sorted.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Shows the gathered apps in place of the loading view.
 */
class CleanLockHandler extends Handler {

	final CleanLockActivity activity;

	CleanLockHandler(CleanLockActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.loadingView.setVisibility(View.GONE);
		activity.listView.setAdapter(new CleanLockAdapter(activity, activity, activity.appList));
	}
}
