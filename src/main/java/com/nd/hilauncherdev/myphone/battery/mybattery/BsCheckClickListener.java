package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.bean.OptimizeItem;

/**
 * An item's box: selects it for the optimize run or not.
 */
class BsCheckClickListener implements View.OnClickListener {

	final BsOptimizeAdapter adapter;
	final OptimizeItem item;

	BsCheckClickListener(BsOptimizeAdapter adapter, OptimizeItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public void onClick(View v) {
		adapter.toggleSelection(item);
	}
}
