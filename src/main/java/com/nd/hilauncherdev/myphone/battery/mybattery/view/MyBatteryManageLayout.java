/*
 * Lays out the level, the time left, the mode in use and an optimize button as one column. load
 * reads the level at once through readData and shows it. It then works out the time left and the
 * mode in the background and posts both back to the UI thread. refresh stores the given data in
 * MyBatteryActivity.sBatteryData before calling load, so load's readData(null) picks it up.
 * MyBatteryPortectLayout reads its state through the same readData.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryAvailableTimeActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryBsOptimizeActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.BatteryData;
import com.nd.hilauncherdev.myphone.battery.mybattery.task.BatteryManageTask;
import com.nd.hilauncherdev.myphone.battery.mybattery.task.PatternTask;

/**
 * The battery overview: level, how long it lasts (tap for each use) and the mode in use, with the
 * one-tap optimize button.
 */
public class MyBatteryManageLayout extends LinearLayout {

	final TextView levelText;
	final TextView timeText;
	final TextView modeText;
	private boolean loaded;
	/**
	 * Last level shown by load and passed to the time screen as "intLevel"; 0 until load runs.
	 */
	int level;

	public MyBatteryManageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// setTextSize with one argument takes sp.
		levelText = addText(30);
		timeText = addText(16);
		modeText = addText(14);
		timeText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Sends the level read by the latest load, not a fresh one.
				getContext().startActivity(new Intent(getContext(), MyBatteryAvailableTimeActivity.class).putExtra("intLevel", level));
			}
		});
		Button optimize = new Button(context);
		optimize.setText(R.string.mybattery_bs_extend_bs_time);
		optimize.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				getContext().startActivity(new Intent(getContext(), MyBatteryBsOptimizeActivity.class));
			}
		});
		addView(optimize);
	}

	private TextView addText(int sp) {
		TextView text = new TextView(getContext());
		text.setTextSize(sp);
		addView(text);
		return text;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Reads the battery's time left and the mode in use in the background, then shows them. */
	public void load() {
		// Set before the background work, so isLoaded is true even while the results are still
		// pending.
		loaded = true;
		final Context context = getContext();
		// level keeps the value for the click handler, and the final lvl carries it into the
		// background thread.
		final int lvl = level = readData(null).level;
		levelText.setText(lvl + "%");
		ThreadUtils.runInBackground(new Runnable() {
			public void run() {
				final long left = BatteryManageTask.load(context, lvl);
				final Pattern pattern = PatternTask.load(context);
				// Checked only after both loads. When the task is off, nothing is posted and the
				// time and mode texts keep their previous values.
				if (!BatteryManageTask.enabled) return;
				// The views may be touched only on the UI thread, so the texts are set through
				// post.
				post(new Runnable() {
					public void run() {
						timeText.setText(context.getString(R.string.can_use_time) + " " + DeviceControl.formatDuration(context, left));
						// With no mode in use the mode text is cleared.
						modeText.setText(pattern == null ? "" : pattern.locName);
					}
				});
			}
		});
	}

	/** Shows this state (the last known one when null). */
	public void refresh(BatteryData data) {
		// With null, the last stored state stays and load shows it.
		if (data != null) MyBatteryActivity.sBatteryData = data;
		load();
	}

	/** The given state, else the last known one, else the system's current one. */
	static BatteryData readData(BatteryData data) {
		if (data == null) data = MyBatteryActivity.sBatteryData;
		if (data == null) {
			Context app = com.nd.hilauncherdev.datamodel.LauncherHolder.getApplicationContext();
			// registerReceiver with a null receiver returns the last sticky battery broadcast
			// without registering anything.
			data = BatteryData.from(app, app.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
		}
		return data;
	}
}
