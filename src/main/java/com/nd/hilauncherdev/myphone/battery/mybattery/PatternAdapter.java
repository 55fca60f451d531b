/*
 * Feeds the list of a mode's settings, one TextView row per PowerModeItem: its summary, two
 * spaces, then the text for its current value, with the item's state drawable on the left. The
 * items are held by reference, so a changed value shows once notifyDataSetChanged is called.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.hilauncherdev.myphone.battery.data.PowerModeItem;

import java.util.List;

/**
 * A mode's settings: each row the setting's name and the value the mode gives it.
 */
class PatternAdapter extends BaseAdapter {

	final BatteryPatternActivity activity;
	final Context context;
	final List<PowerModeItem> items;

	PatternAdapter(BatteryPatternActivity activity, Context context, List<PowerModeItem> items) {
		this.activity = activity;
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public PowerModeItem getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled TextView is reused. Any other recycled view is replaced by a new TextView.
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		PowerModeItem item = getItem(position);
		text.setText(item.summary + "  " + item.getValueText(context));
		// item.state is used as a drawable resource id for the left side. An id of 0 draws nothing
		// there.
		text.setCompoundDrawablesWithIntrinsicBounds(item.state, 0, 0, 0);
		text.setPadding(8, 16, 8, 16);
		return text;
	}
}
