/*
 * Saves the first picked item's value as the low-battery mode id, which getLowBatteryModeId reads
 * back, and shows its name as the summary. The value must parse as an int, or parseInt throws
 * before anything is saved.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.ItemPickerDialog;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectableItem;

import java.util.List;

/**
 * Stores the mode switched to when the battery runs low.
 */
class ModeSelectCallback implements ItemPickerDialog.Callback {

	final BatterySettingLowHitActivity activity;

	ModeSelectCallback(BatterySettingLowHitActivity activity) {
		this.activity = activity;
	}

	public void onPicked(List<SelectableItem> checked) {
		BatteryPrefs.getInstance(activity).putInt("lowhitSwitchMode", Integer.parseInt(checked.get(0).value));
		activity.modePref.setSummary(checked.get(0).name);
	}
}
