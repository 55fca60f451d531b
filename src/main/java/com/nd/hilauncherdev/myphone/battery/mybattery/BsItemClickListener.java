package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.bean.OptimizeItem;
import com.nd.hilauncherdev.myphone.battery.mybattery.optimize.OptimizeEntry;

/**
 * An item's row: a manual item or one with its own screen opens where the user deals with it;
 * any other is selected or not.
 */
class BsItemClickListener implements View.OnClickListener {

	final BsOptimizeAdapter adapter;
	final OptimizeItem item;
	final OptimizeEntry entry;

	BsItemClickListener(BsOptimizeAdapter adapter, OptimizeItem item, OptimizeEntry entry) {
		this.adapter = adapter;
		this.item = item;
		this.entry = entry;
	}

	public void onClick(View v) {
		if (entry.isManual() || item.hasDetail) {
			entry.optimize(v.getContext());
		} else {
			adapter.toggleSelection(item);
		}
	}
}
