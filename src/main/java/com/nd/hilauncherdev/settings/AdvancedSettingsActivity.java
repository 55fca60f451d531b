/*
 * Shows the advanced-settings screen, with two battery notification switches, a message-tips entry
 * and a top-menu switch. onCreate loads the preferences into the "settings" file, seeds the
 * checkboxes from BatteryPrefs and SettingsManager, and registers this activity as click or change
 * listener. onPreferenceClick opens other screens or moves the home screen, and onPreferenceChange
 * writes each switch back to the store it was read from, so the two methods rely on onCreate
 * having seeded the checkboxes first.
 */
package com.nd.hilauncherdev.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceCategory;
import android.view.Window;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.AppUtil;
import com.nd.hilauncherdev.kitset.util.ContextUtil;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.LauncherConstants;
import com.nd.hilauncherdev.myphone.appmanager.AppManagerMainActivity;
import com.nd.hilauncherdev.myphone.battery.mybattery.BatteryPrefs;
import com.nd.hilauncherdev.settings.assit.MoveHomeHelper;

public class AdvancedSettingsActivity extends BasePreferenceActivity implements
    OnPreferenceChangeListener, OnPreferenceClickListener {

    private CheckBoxPreference batteryFullNotificationPref;
    private CheckBoxPreference batteryLowhitPref;
    private Preference messageTipsPref;
    private CheckBoxPreference know91Pref;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.preferences_advanced);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.preference_activity_title);

        HeaderView hv = (HeaderView) findViewById(R.id.head_view);
        hv.setTitle(getResources().getString(R.string.settings_advanced_assist));
        hv.setGoBackListener(new AdvancedBackClickListener(this));

        /* 快速移动桌面 **/
        final Preference fastHomePref = (Preference) findPreference("settings_advanced_move_home");
        fastHomePref.setSummary(String.format(getString(R.string.settings_advanced_move_home_summary), getString(R.string.application_name)));
        fastHomePref.setOnPreferenceClickListener(this);

        /* 默认应用 **/
        findPreference("settings_advanced_default_app").setOnPreferenceClickListener(this);

        /* 电量充足提示 **/
        batteryFullNotificationPref = (CheckBoxPreference) findPreference("settings_communicate_battery_full_notification");
        // The checked state comes from BatteryPrefs rather than the checkbox's own saved value,
        // and defaults to true when the key was never written, so a fresh install shows the switch
        // on.
        batteryFullNotificationPref.setChecked(BatteryPrefs.getInstance(this).getSharedPreferences(this).getBoolean("SettingBatteryFullNotificationSwitch", true));
        batteryFullNotificationPref.setOnPreferenceChangeListener(this);

        /* 低电提示 **/
        batteryLowhitPref = (CheckBoxPreference) findPreference("settings_communicate_battery_lowhit");
        batteryLowhitPref.setChecked(BatteryPrefs.getInstance(this).getSharedPreferences(this)
                .getBoolean("SettingLowhit", true));
        batteryLowhitPref.setOnPreferenceChangeListener(this);

        /* 短信提示 **/
        messageTipsPref = findPreference("settings_message_tips");
        messageTipsPref.setOnPreferenceClickListener(this);

        /* 91秘籍 **/
        know91Pref = (CheckBoxPreference) findPreference("settings_advanved_91_know");
        // The top-menu switch mirrors SettingsManager instead of the checkbox's own persisted
        // value.
        know91Pref.setChecked(SettingsManager.getInstance().isTopMenuShown());
        know91Pref.setOnPreferenceChangeListener(this);
        // The title is a format template filled with the short application name.
        know91Pref.setTitle(String.format(getString(R.string.top_menu_title),
                getString(R.string.application_name_short)));

        if (ContextUtil.isSupported(this)) {
            PreferenceCategory category = (PreferenceCategory) findPreference("settings_communicate");
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onPreferenceClick(Preference pref) {
        // Move-home returns true directly; the other branches fall through and let the base class
        // decide the return value.
        if ("settings_advanced_move_home".equals(pref.getKey())) {
            /* 快速移动桌面 **/
            MoveHomeHelper.moveHome(this, false);
            return true;

        } else if ("settings_advanced_default_app".equals(pref.getKey())) {

            /* 默认应用 **/
            Intent intent = new Intent(this, AppManagerMainActivity.class);
            // The extra carries the fully qualified class name of the default-app settings
            // activity for AppManagerMainActivity.
            intent.putExtra("pluginLoaderActivity.MainClassName",
                    "com.nd.hilauncherdev.myphone.appmanager.AppDefaultSettingActivity");
            startActivity(intent);

        } else if ("settings_message_tips".equals(pref.getKey())) {
            /* 短信提示 **/
            String packageName = LauncherConstants.MESSAGE_APP_PACKAGE;
            // If the message app is installed, its MainActivity is launched by explicit component
            // and both message tips and the message bubble are switched off; otherwise the
            // notification settings screen of this app opens instead.
            if (AppUtil.isAppInstalled(this, packageName)) {
                Intent intent = new Intent();
                intent.setClassName(packageName, packageName + ".MainActivity");
                IntentUtils.startActivitySafely(this, intent);

                SettingsManager.getInstance().setMessageTips(false);
                SettingsManager.getInstance().setMessageBubble(false);
            } else {
                IntentUtils.startActivitySafely(this, new Intent(this, NotificationSettingsActivity.class));
            }
        }
        return super.onPreferenceClick(pref);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onPreferenceChange(Preference pref, Object objValue) {
        final String k = pref.getKey();

        if ("settings_communicate_battery_full_notification"
                .equals(k)) {// 电量充足提示
            // The new value is not taken from objValue: the stored flag (default true) is read and
            // its inverse written, which matches the toggle only while the store agrees with the
            // checkbox that onCreate seeded from it. Example: stored true, box shown checked, user
            // unchecks, false is written.
            boolean check = BatteryPrefs.getInstance(this).getBoolean("SettingBatteryFullNotificationSwitch", true);
            SharedPreferences sharedPreferences = BatteryPrefs.getInstance(this)
                    .getSharedPreferences(this);
            Editor editor = sharedPreferences.edit();
            editor.putBoolean("SettingBatteryFullNotificationSwitch", (!check));
            editor.commit();
        } else if ("settings_communicate_battery_lowhit".equals(k)) {// 低电提示
            // Same read-and-invert pattern as above, for the low-battery flag.
            boolean lowhit = BatteryPrefs.getInstance(this).getBoolean("SettingLowhit", true);
            SharedPreferences sharedPreferences = BatteryPrefs.getInstance(this)
                    .getSharedPreferences(this);
            Editor editor = sharedPreferences.edit();
            editor.putBoolean("SettingLowhit", (!lowhit));
            editor.commit();
        } else if ("settings_advanved_91_know".equals(k)) {
            /* 91秘籍 **/
            SettingsManager.getInstance().setTopMenuShown((Boolean) objValue);
            // Analytics is sent only when a launcher instance exists; "4" is sent when the switch
            // is turned on and "3" when it is turned off.
            if (LauncherHolder.getLauncher() != null) {
                if ((Boolean) objValue) {
                    HiAnalytics.submitEvent(LauncherHolder.getLauncher(), 65000305, "4");
                } else {
                    HiAnalytics.submitEvent(LauncherHolder.getLauncher(), 65000305, "3");
                }
            }
        } else if ("settings_income_tips".equals(k)) {
        }

        // Returning true lets every change through, so each checkbox also stores its new value in
        // the "settings" file.
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (!ContextUtil.isSupported(this)) {
        }
    }


}
