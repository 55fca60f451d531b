/*
 * Shows the battery-time list, one TextView per TimeItem. setData swaps in a whole new list and
 * redraws.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery-time list: each row a use and its time.
 */
class TimeAdapter extends BaseAdapter {

	final MyBatteryAvailableTimeActivity activity;
	/**
	 * Starts empty, so the list shows no rows until setData is called.
	 */
	private List<TimeItem> items = new ArrayList<TimeItem>();

	TimeAdapter(MyBatteryAvailableTimeActivity activity) {
		this.activity = activity;
	}

	/**
	 * The list is taken by reference, so later changes to it show only after another
	 * notifyDataSetChanged.
	 */
	void setData(List<TimeItem> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public TimeItem getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		TimeItem item = getItem(position);
		// With showTime false only the use is shown, for example just the state with no time after
		// it.
		text.setText(item.showTime ? item.state + "  " + item.time : item.state);
		text.setPadding(8, 16, 8, 16);
		return text;
	}
}
