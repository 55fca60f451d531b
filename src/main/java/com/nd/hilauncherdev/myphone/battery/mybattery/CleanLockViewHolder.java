/*
 * Caches one row's icon, label and check box so a recycled row skips view lookups; the adapter is
 * fixed at construction.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one row of CleanLockAdapter.
 */
class CleanLockViewHolder {

	final CleanLockAdapter adapter;
	ImageView icon;
	TextView label;
	CheckBox checkBox;

	CleanLockViewHolder(CleanLockAdapter adapter) {
		this.adapter = adapter;
	}
}
