/*
 * Lock-screen energy-saving settings screen with two checkboxes, clean memory and close WiFi,
 * stored in BatteryPrefs. Check states are read from BatteryPrefs when the screen opens. Each
 * change flips the stored value and mirrors it onto its checkbox.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * <br/>功能简述:锁屏节能设置界面
 */
@SuppressWarnings("deprecation")
public class BatterySettingLockActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener{
    
    private CheckBoxPreference cleanStoragePref;  // 清理内存
    private CheckBoxPreference closeWifiPref;  // 关闭WiFi
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Requested before super.onCreate and before the XML is added, so the custom title layout
		// can be set afterwards.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("intelligent_set");
		addPreferencesFromResource(R.xml.mybattery_preferences_setting_lock);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.preference_activity_title);
		
		HeaderView header = (HeaderView) this.findViewById(R.id.head_view);
		header.setTitle(getResources().getString(R.string.mybattery_power_setting_lock_title));
		header.setGoBackListener(new LockSettingGoBackListener(this));
		
		initPreferences();
	}

	private void initPreferences() {
        
        cleanStoragePref = (CheckBoxPreference) this.findPreference("settings_lock_clean_storage");
        closeWifiPref = (CheckBoxPreference) this.findPreference("settings_lock_close_wifi_autosynchro");
        
        // Initial states come from BatteryPrefs, replacing the state loaded from the XML-backed
        // preferences.
        cleanStoragePref.setChecked(BatteryPrefs.getInstance(this).isLockCleanStorage());
        closeWifiPref.setChecked(BatteryPrefs.getInstance(this).isLockCloseWifi());
        
        cleanStoragePref.setOnPreferenceChangeListener(this);
        closeWifiPref.setOnPreferenceChangeListener(this);
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
	    final String key = preference.getKey();
        if ("settings_lock_clean_storage".equals(key)) {
            // Toggles the stored value rather than reading newValue; returning true lets the
            // checkbox change proceed.
            boolean b = BatteryPrefs.getInstance(this).isLockCleanStorage();
            BatteryPrefs.getInstance(this).setLockCleanStorage(!b); 
            cleanStoragePref.setChecked(!b);
        } else if ("settings_lock_close_wifi_autosynchro".equals(key)) {
            boolean b = BatteryPrefs.getInstance(this).isLockCloseWifi();
            BatteryPrefs.getInstance(this).setLockCloseWifi(!b);
            closeWifiPref.setChecked(!b);
        }
		
		return true;
	}
	@Override
    protected boolean isValidFragment(String fragmentName) {
    	return false;
    }

}
