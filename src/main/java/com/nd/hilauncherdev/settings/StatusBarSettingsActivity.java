/*
 * Shows the personal status bar setting: one checkbox whose value is stored in SettingsManager and
 * which also switches this window between fullscreen and normal display. The checkbox starts from
 * the value persisted in the "settings" shared-preferences file.
 */
package com.nd.hilauncherdev.settings;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Window;
import android.view.WindowManager;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * 个性化状态栏
 * 
 */
public class StatusBarSettingsActivity extends PreferenceActivity implements Preference.OnPreferenceChangeListener {

    private CheckBoxPreference statusBarSwitchPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.preferences_status_bar);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.preference_activity_title);
        HeaderView headerView = (HeaderView) findViewById(R.id.head_view);
        headerView.setTitle(getResources().getString(R.string.settings_personal_status_bar));
        headerView.setGoBackListener(new StatusBarSettingsBackListener(this));

        statusBarSwitchPref = (CheckBoxPreference) findPreference("settings_personal_status_bar_switch");
        statusBarSwitchPref.setOnPreferenceChangeListener(this);
        // 个性状态栏关闭时全屏显示
        if (!statusBarSwitchPref.isChecked()) {
            // Reads the persisted checkbox state on entry, so the page opens fullscreen when the
            // status bar is off.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if ("settings_personal_status_bar_switch".equals(preference.getKey())) {
            SettingsManager.getInstance().setNotificationBarShown(((Boolean) newValue).booleanValue());
            if ((Boolean) newValue) {
                // Passing 0 with the fullscreen mask clears that flag and brings the status bar
                // back; the else branch sets the flag again.
                getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        return true;
    }

    /**
     * Returning false rejects every fragment name, so no preference fragment can be loaded into
     * this activity.
     */
    @Override
    protected boolean isValidFragment(String fragmentName) {
        return false;
    }

}
