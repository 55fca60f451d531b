/*
 * Stores the picked level as an int under "LowhitSwitchValue" in BatteryPrefs, then refreshes both
 * preference summaries from the stored value.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.ItemPickerDialog;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.SelectableItem;

import java.util.List;

/**
 * Stores the level at which the low-battery mode is switched on.
 */
class PowerBelowCallback implements ItemPickerDialog.Callback {

	final BatterySettingLowHitActivity activity;

	PowerBelowCallback(BatterySettingLowHitActivity activity) {
		this.activity = activity;
	}

	public void onPicked(List<SelectableItem> checked) {
		BatteryPrefs prefs = BatteryPrefs.getInstance(activity);
		// The picked entry's value string is parsed. A non-numeric value would throw
		// NumberFormatException before anything is stored.
		prefs.putInt("LowhitSwitchValue", Integer.parseInt(checked.get(0).value));
		activity.powerBelowPref.setSummary(prefs.getPowerBelowSummary());
		// The auto-energy summary embeds the same level text through String.format. It is read
		// after the put, so it shows the new level.
		activity.autoEnergyPref.setSummary(String.format(activity.getString(R.string.mybattery_lowhit_setting_mode_desc),
				prefs.getPowerBelowSummary()));
	}
}
