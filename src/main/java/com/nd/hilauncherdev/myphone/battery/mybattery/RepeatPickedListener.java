/*
 * Joins the names of the picked weekdays into the repeat field.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.ItemPickerDialog;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectableItem;

import java.util.List;

/**
 * Shows the picked weekdays, in the form TimeSwitch.toRepeat reads back.
 */
class RepeatPickedListener implements ItemPickerDialog.Callback {

	final TimeSwitchActivity activity;

	RepeatPickedListener(TimeSwitchActivity activity) {
		this.activity = activity;
	}

	public void onPicked(List<SelectableItem> checked) {
		StringBuilder sb = new StringBuilder();
		for (SelectableItem si : checked) {
			// Names are separated by single spaces with none at the start. An empty pick leaves
			// the field empty.
			if (sb.length() > 0) sb.append(' ');
			sb.append(si.name);
		}
		activity.repeatText.setText(sb);
	}
}
