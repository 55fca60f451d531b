/*
 * Shows a list of per-app battery beans as one plain TextView per row, reusing a recycled row only
 * when it is a TextView.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppBatteryBean;

import java.util.List;

/**
 * A power-usage ranking: each row's name and share of the drain.
 */
class BatteryAdapter extends BaseAdapter {

	final Context context;
	/**
	 * Held by reference, as passed in; changes to the list show after notifyDataSetChanged.
	 */
	final List<AppBatteryBean> items;

	BatteryAdapter(Context context, List<AppBatteryBean> items) {
		this.context = context;
		this.items = items;
	}

	public int getCount() {
		return items.size();
	}

	public AppBatteryBean getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		AppBatteryBean bean = getItem(position);
		// A row with label Maps and percent 12 reads "Maps  12%": the label, two spaces, the
		// percent.
		text.setText(bean.label + "  " + bean.percent + "%");
		return text;
	}
}
