/*
 * Saves the level chosen in the picker as the low-battery trigger, then updates the setting's
 * summary on the activity.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.nd.hilauncherdev.myphone.battery.mybattery.util.ItemPickerDialog;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectableItem;

import java.util.List;

/**
 * Stores the level at which the low-battery notice shows.
 */
class TriggerValueCallback implements ItemPickerDialog.Callback {

	final BatterySettingLowHitActivity activity;

	TriggerValueCallback(BatterySettingLowHitActivity activity) {
		this.activity = activity;
	}

	public void onPicked(List<SelectableItem> checked) {
		BatteryPrefs prefs = BatteryPrefs.getInstance(activity);
		// Only the first checked item is used, and its value must be a decimal string or parseInt
		// throws.
		prefs.putInt("SettingLowhitValue", Integer.parseInt(checked.get(0).value));
		activity.triggerValuePref.setSummary(prefs.getLowBatteryTriggerSummary());
	}
}
