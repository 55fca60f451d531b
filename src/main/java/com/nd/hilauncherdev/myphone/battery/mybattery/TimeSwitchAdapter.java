/*
 * Each row shows a timed switch from the battery screen's timeSwitchItems, read on every call. The
 * checkbox updates the switch's isOpen flag, stores it through PatternManager by timeId, and
 * reschedules it with TimeSwitchScheduler. Tapping the text opens TimeSwitchActivity with that
 * switch as an extra.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitch;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.TimeSwitchScheduler;

/**
 * The timed switches: the box turns one on or off, tapping it opens it for editing.
 */
class TimeSwitchAdapter extends BaseAdapter {

	final MyBatteryActivity activity;

	TimeSwitchAdapter(Context context) {
		// The context must be a MyBatteryActivity; any other context throws ClassCastException.
		activity = (MyBatteryActivity) context;
	}

	public int getCount() {
		return activity.timeSwitchItems.size();
	}

	public Object getItem(int position) {
		return activity.timeSwitchItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final TimeSwitch ts = (TimeSwitch) getItem(position);
		LinearLayout row = new LinearLayout(activity);
		CheckBox open = new CheckBox(activity);
		open.setChecked(ts.isOpen);
		open.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The object's flag is set first, so the stored value and the scheduler both see
				// the box's new state.
				ts.isOpen = ((CheckBox) v).isChecked();
				PatternManager.getInstance(activity).setTimeSwitchOpen(ts.timeId, ts.isOpen);
				// The application context is passed so the scheduling is not tied to this
				// activity's lifetime.
				TimeSwitchScheduler.apply(activity.getApplicationContext(), ts);
			}
		});
		row.addView(open);
		TextView text = new TextView(activity);
		// For example, "Night" on the first line, then "22:00 - 07:00" followed by the repeat text
		// on the second.
		text.setText(ts.name + "\n" + ts.startTime + " - " + ts.endTime + "  " + ts.getRepeatDisplay(activity));
		text.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, TimeSwitchActivity.class).putExtra(TimeSwitchActivity.TIME_SWITCH_EXTRA, ts));
			}
		});
		// Width 0 with weight 1 gives the text all the spare width, which also makes the whole
		// space right of the box tappable.
		row.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
		return row;
	}
}
