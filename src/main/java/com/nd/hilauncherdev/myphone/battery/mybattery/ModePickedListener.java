package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.widget.TextView;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.ItemPickerDialog;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectableItem;

import java.util.List;

/**
 * Shows the picked mode's name in the field and keeps its id in the field's tag.
 */
class ModePickedListener implements ItemPickerDialog.Callback {

	final TimeSwitchActivity activity;
	final TextView text;

	ModePickedListener(TimeSwitchActivity activity, TextView text) {
		this.activity = activity;
		this.text = text;
	}

	public void onPicked(List<SelectableItem> checked) {
		text.setText(checked.get(0).name);
		text.setTag(Integer.valueOf(checked.get(0).value));
	}
}
