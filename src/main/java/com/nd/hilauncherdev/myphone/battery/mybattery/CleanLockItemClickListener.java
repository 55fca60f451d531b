package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

/**
 * A row of the never-clean list: adds the app to the list or takes it off (saved with Save).
 */
class CleanLockItemClickListener implements View.OnClickListener {

	final CleanLockAdapter adapter;
	final CleanLockItem item;
	final CleanLockViewHolder holder;

	CleanLockItemClickListener(CleanLockAdapter adapter, CleanLockItem item, CleanLockViewHolder holder) {
		this.adapter = adapter;
		this.item = item;
		this.holder = holder;
	}

	public void onClick(View v) {
		CleanLockActivity activity = adapter.activity;
		if (activity.appMap.containsKey(item.key)) {
			activity.appMap.remove(item.key);
		} else {
			activity.appMap.put(item.key, item.label);
		}
		holder.checkBox.setChecked(activity.appMap.containsKey(item.key));
		activity.dirty = true;
	}
}
