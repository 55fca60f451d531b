/*
 * Low-battery reminder settings: a reminder switch, the trigger percentage, automatic energy
 * saving, the level that switches modes and the mode to switch to. onCreate finds the entries,
 * binds this activity as listener, then fills check states and summaries from BatteryPrefs and
 * PatternManager. Checkbox changes flip the stored BatteryPrefs flags. Clicks on the three value
 * entries open ItemPickerDialog pickers whose callbacks receive this activity. In this file,
 * summaries are filled only from onCreate.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.myphone.battery.data.Pattern;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.ItemPickerDialog;
import com.nd.hilauncherdev.myphone.battery.mybattery.util.PatternManager;

/**
 * <br/>功能简述:剩余电量提醒设置界面
 */
@SuppressWarnings("deprecation")
public class BatterySettingLowHitActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener{
    
    private CheckBoxPreference remindSwitchPref;  // 剩余电量提示开关
	Preference triggerValuePref;
    CheckBoxPreference autoEnergyPref;
	Preference powerBelowPref;
    Preference modePref;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("intelligent_set");
		addPreferencesFromResource(R.xml.mybattery_preferences_setting_lowhit);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.preference_activity_title);
		
		HeaderView header = (HeaderView) this.findViewById(R.id.head_view);
		header.setTitle(getResources().getString(R.string.mybattery_power_setting_lowhit_title));
		header.setGoBackListener(new LowHitSettingGoBackListener(this));
		
		initPreferences();
		
		bindListeners();
        
        updateSummaries();
	}

	private void initPreferences() {
        
        remindSwitchPref = (CheckBoxPreference) this.findPreference("settings_low_battery_remind_switch");
        triggerValuePref = (Preference) this.findPreference("settings_low_battery_trigger_value");
        autoEnergyPref = (CheckBoxPreference) this.findPreference("settings_low_battery_auto_energysaving");
        powerBelowPref = (Preference) this.findPreference("settings_power_below");
        modePref = (Preference) this.findPreference("settings_enable_mode");
	}
	
	private void bindListeners() {
		remindSwitchPref.setOnPreferenceChangeListener(this);
        
		triggerValuePref.setOnPreferenceClickListener(this);
		
        autoEnergyPref.setOnPreferenceChangeListener(this);
        
		powerBelowPref.setOnPreferenceClickListener(this);
        
		modePref.setOnPreferenceClickListener(this);
	}
	
	private void updateSummaries() {
        // 更新剩余电量设置数据
        remindSwitchPref.setChecked(BatteryPrefs.getInstance(this).isLowBatteryRemind());
        triggerValuePref.setSummary(BatteryPrefs.getInstance(this).getLowBatteryTriggerSummary());
        autoEnergyPref.setChecked(BatteryPrefs.getInstance(this).isLowBatteryAutoSaving());
        // Example: a stored "LowhitSwitchValue" of 20, which is also the default, fills the
        // description with "20%".
        autoEnergyPref.setSummary(String.format(getString(R.string.mybattery_lowhit_setting_mode_desc), (BatteryPrefs.getInstance(this).getInt("LowhitSwitchValue", 20) + "%")));
        powerBelowPref.setSummary(BatteryPrefs.getInstance(this).getPowerBelowSummary());
        
        // When no pattern has the stored id, the mode summary keeps its text from the XML.
        int id = BatteryPrefs.getInstance(this).getLowBatteryModeId();
        Pattern pattern = PatternManager.getInstance(this).getPattern(id);
        if(pattern != null)
        	modePref.setSummary(pattern.locName + "");
	}
	
	
	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
	    final String key = preference.getKey();
        if ("settings_low_battery_remind_switch".equals(key)) {
        	// Toggles the stored flag instead of reading newValue and mirrors it onto the
        	// checkbox; returning true lets the change proceed.
        	boolean b = BatteryPrefs.getInstance(this).isLowBatteryRemind();
        	
        	BatteryPrefs.getInstance(this).setLowBatteryRemind(!b); 
        	remindSwitchPref.setChecked(!b);
        } else if ("settings_low_battery_auto_energysaving".equals(key)) {
        	boolean b = BatteryPrefs.getInstance(this).isLowBatteryAutoSaving();
        	
        	BatteryPrefs.getInstance(this).setLowBatteryAutoSaving(!b);
        	autoEnergyPref.setChecked(!b);
        }
		
		return true;
	}
	
	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		if ("settings_low_battery_trigger_value".equals(key)) {
			TriggerValueCallback callback = new TriggerValueCallback(this);
			// The picker starts at the stored trigger level, or 30 when none is stored.
			int value = BatteryPrefs.getInstance(this).getInt("SettingLowhitValue", 30);
			ItemPickerDialog.showPercentPicker(this, value, callback);
		} else if ("settings_power_below".equals(key)) {
			PowerBelowCallback callback = new PowerBelowCallback(this);
			// Starts at the switch level, 20 when unset; this is the same key and default used for
			// the auto-saving summary.
			int value = BatteryPrefs.getInstance(this).getInt("LowhitSwitchValue", 20);
			ItemPickerDialog.showPercentPicker(this, value, callback);
		} else if ("settings_enable_mode".equals(key)) {
			ModeSelectCallback callback = new ModeSelectCallback(this);
			// The current selection comes from the "lowhitSwitchMode" key, defaulting to 1.
			int current = BatteryPrefs.getInstance(this).getInt("lowhitSwitchMode", 1);
			ItemPickerDialog.showModePicker(this, current, callback);
		}
		return true;
	}
	
	@Override
    protected boolean isValidFragment(String fragmentName) {
    	return false;
    }
}
