/*
 * Shows the charging screen saver option as a single checkbox, stored in the "settings"
 * shared-preferences file under a custom header; the change listener accepts every change and does
 * nothing else.
 */
package com.nd.hilauncherdev.settings;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

public class ChargingScreenSettingActivity extends PreferenceActivity implements
    OnPreferenceChangeListener {

    private CheckBoxPreference chargingScreenSaverPref;



    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.preferences_charging_saver);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.preference_activity_title);

        /** 配置通用头部 **/
        HeaderView hv = (HeaderView) findViewById(R.id.head_view);
        hv.setTitle(getResources().getString(R.string.launcher_setting_charging_saver));
        hv.setGoBackListener(new ChargingBackClickListener(this));// 返回


        /* 充电屏保 **/
        chargingScreenSaverPref = (CheckBoxPreference) findPreference("setting_charging_screen_saver_controller");
        // The listener only accepts changes: onPreferenceChange always returns true, so toggling
        // the box saves it to the "settings" file under its key.
        chargingScreenSaverPref.setOnPreferenceChangeListener(this);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onPreferenceChange(Preference pref, Object objValue) {
        return true;
    }

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Returning false refuses any fragment named in the launch intent.
        return false;
    }
}
