/*
 * On a tap, takes the app's bean from the battery screen's powerUsageAdapter and builds one "name:
 * value" line for each PowerItem constant. The lines are shown in a confirm dialog titled with the
 * app's label.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppBatteryBean;
import com.nd.hilauncherdev.myphone.battery.mybattery.bean.AppBatteryBean$PowerItem;

/**
 * A row of the apps' ranking: shows the figures behind the app's share.
 */
class PowerUsageItemClickListener implements AdapterView.OnItemClickListener {

	final MyBatteryActivity activity;

	PowerUsageItemClickListener(MyBatteryActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position is used directly on the adapter, which holds only while the list has
		// no header rows.
		AppBatteryBean bean = activity.powerUsageAdapter.getItem(position);
		StringBuilder sb = new StringBuilder();
		for (AppBatteryBean$PowerItem item : AppBatteryBean$PowerItem.values()) {
			sb.append(item.getDescName(activity)).append(": ").append(item.getDataString(activity, bean)).append('\n');
		}
		// trim() drops the newline left after the last line.
		DialogFactory.createConfirmDialog(activity, bean.label, sb.toString().trim(), null).show();
	}
}
