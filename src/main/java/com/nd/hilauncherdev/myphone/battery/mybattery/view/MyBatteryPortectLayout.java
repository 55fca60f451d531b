/*
 * Shows the battery level and, only while charging, the time until full, which ChargeProtectTask
 * works out in the background and posts to the UI thread. When not charging it shows the
 * protection text instead and starts no background work. Its state comes from
 * MyBatteryManageLayout.readData, so a null argument falls back to the last known or the system's
 * state.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryData;
import com.nd.hilauncherdev.myphone.battery.mybattery.task.ChargeProtectTask;

/**
 * Charge protection: while charging, how long until the battery is full (including the trickle
 * phase at 100%), so the phone can be unplugged in time.
 */
public class MyBatteryPortectLayout extends LinearLayout {

	final TextView stateText;
	final TextView timeText;

	public MyBatteryPortectLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		stateText = new TextView(context);
		stateText.setTextSize(30);
		timeText = new TextView(context);
		timeText.setTextSize(16);
		addView(stateText);
		addView(timeText);
	}

	public void refresh(BatteryData data) {
		final BatteryData d = MyBatteryManageLayout.readData(data);
		final Context context = getContext();
		stateText.setText(d.level + "%");
		// Cleared while charging until the estimate is posted.
		timeText.setText(d.charging ? "" : context.getString(R.string.mybattery_bs_mode_cdprotect));
		if (!d.charging) return;
		ThreadUtils.runInBackground(new Runnable() {
			public void run() {
				final long left = ChargeProtectTask.load(context, d.level);
				// When the task is off, the time text stays empty while charging.
				if (!ChargeProtectTask.enabled) return;
				post(new Runnable() {
					public void run() {
						timeText.setText(context.getString(R.string.charging_time) + " " + DeviceControl.formatDuration(context, left));
					}
				});
			}
		});
	}
}
