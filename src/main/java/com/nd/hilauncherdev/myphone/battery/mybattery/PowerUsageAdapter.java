/*
 * Uses BatteryAdapter's row as a TextView and adds the app's rating text and icon to it.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppBatteryBean;

import java.util.List;

/**
 * The apps' power-usage ranking: as BatteryAdapter, with the app's icon and rating.
 */
class PowerUsageAdapter extends BatteryAdapter {

	PowerUsageAdapter(Context context, List<AppBatteryBean> items) {
		super(context, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast requires the parent's row to be a TextView; any other view throws
		// ClassCastException.
		TextView text = (TextView) super.getView(position, convertView, parent);
		AppBatteryBean bean = getItem(position);
		text.append("  " + bean.level.getLevelDesc(context));
		// setCompoundDrawables draws nothing without bounds, so the icon is given 48×48. A null
		// icon leaves the left side empty.
		if (bean.icon != null) bean.icon.setBounds(0, 0, 48, 48);
		text.setCompoundDrawables(bean.icon, null, null, null);
		return text;
	}
}
