/*
 * Shows the quick navigation settings: two checkboxes whose first state is read from
 * SettingsManager and whose changes are written back there through onPreferenceChange. The
 * preferences are inflated into the "settings" shared-preferences file under a custom title bar.
 */
package com.nd.hilauncherdev.settings;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

public class NavigationSettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener{
	private CheckBoxPreference screenNavigationPref;
    private CheckBoxPreference backPressPref;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		super.onCreate(savedInstanceState);
		getPreferenceManager().setSharedPreferencesName("settings");
		addPreferencesFromResource(R.xml.preferences_quick_navigation);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.preference_activity_title);
		HeaderView headerView = (HeaderView) findViewById(R.id.head_view);
		headerView.setTitle(getResources().getString(R.string.launcher_settings_navigation));
        headerView.setGoBackListener(new NavigationSettingsBackListener(this));

		initPrefs();
    }

    /**
     * Returning false rejects every fragment name, so no preference fragment can be loaded into
     * this activity.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return false;
    }

	/**
	 * The listener is attached before setChecked, but setChecked does not call change listeners,
	 * so loading the stored value writes nothing back.
	 */
	private void initPrefs() {
		screenNavigationPref = (CheckBoxPreference) findPreference("settings_screen_navigation_view");
		screenNavigationPref.setOnPreferenceChangeListener(this);
		boolean screenNavigationChecked = SettingsManager.getInstance().isScreenNavigationView();
		screenNavigationPref.setChecked(screenNavigationChecked);

		backPressPref = (CheckBoxPreference) findPreference("settings_navigation_back_press");
		backPressPref.setOnPreferenceChangeListener(this);
		backPressPref.setChecked(SettingsManager.getInstance().isBackToNavigationEnabled());

	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {
		// Both handled keys are checkboxes, so newValue is a Boolean; returning true lets the
		// checkbox take and persist the new state.
		if ("settings_screen_navigation_view".equals(preference.getKey())) {
			SettingsManager.getInstance().setScreenNavigationView(((Boolean) newValue).booleanValue());
		} else if("settings_navigation_back_press".equals(preference.getKey())) {
            SettingsManager.getInstance().setNavigationBackPress(((Boolean) newValue).booleanValue());
        }
		return true;
	}
	
}
