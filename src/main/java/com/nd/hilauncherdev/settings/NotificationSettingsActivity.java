/*
 * Shows the message-tips settings page: one checkbox that turns message hint counts on or off, and
 * an optional entry that opens a further settings page by URI. Toggling the checkbox sends a hint
 * broadcast right away and stores the choice in SettingsManager. The entry is removed when a
 * boolean resource switches it off.
 */
package com.nd.hilauncherdev.settings;

import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.Window;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.LauncherConstants;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.plugin.PluginHintCounter;

/**
 * 短信Tips设置界面
 *
 */
public class NotificationSettingsActivity extends BasePreferenceActivity implements
        Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

    private CheckBoxPreference mmsTipsPref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.preferences_notification);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.preference_activity_title);
        HeaderView headerView = (HeaderView) findViewById(R.id.head_view);
        headerView.setTitle(getResources().getString(R.string.settings_message_tips));
        headerView.setGoBackListener(new NotificationSettingsBackListener(this));

        mmsTipsPref = (CheckBoxPreference) findPreference("settings_mms_tips");
        mmsTipsPref.setOnPreferenceChangeListener(this);

        // The box shows unchecked only when tips are disabled and the default-on flag is also
        // cleared; either flag alone keeps it checked.
        if (!SettingsManager.getInstance().isMmsTipsEnabled()
                && !SettingsManager.getInstance().isMmsTipsDefaultOn()) {
            mmsTipsPref.setChecked(false);
        } else {
            mmsTipsPref.setChecked(true);
        }
        // The click listener is attached before the entry may be removed below, and the null check
        // covers an XML without that entry.
        findPreference("settings_more_message_tips").setOnPreferenceClickListener(this);
        //是否显示91短信Tips更多设置入口
        if (!this.getResources().getBoolean(R.bool.reminder_of_91messager_open)){
            PreferenceScreen preferScreen = (PreferenceScreen)findPreference("settings_notification_layout");
            Preference preference = findPreference("settings_more_message_tips");
            if (preference!=null){
                preferScreen.removePreference(preference);
            }
        }
    }

	@Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference.getKey().equals("settings_mms_tips")) {

            // Turning tips on sends the current message count in an APP_HINT_FILTER broadcast with
            // type "apphinttypemms", so receivers get the count without waiting for it to change.
            if ((Boolean) newValue) {
                int count = PluginHintCounter.getMmsCount(NotificationSettingsActivity.this);
                Intent intent = new Intent(HiBroadcastReceiver.APP_HINT_FILTER);
                intent.putExtra("apphinttype", "apphinttypemms");
                intent.putExtra("apphintcount", count);
                sendBroadcast(intent);

                // Both branches clear the default-on flag, so once the user has chosen, only the
                // enabled flag decides the checkbox state in onCreate.
                SettingsManager.getInstance().setMmsTipsDefaultOn(false);
                SettingsManager.getInstance().setMmsTipsEnabled(true);

            } else {

                // Turning tips off sends a count of 0 for the same hint type.
                Intent intent = new Intent(HiBroadcastReceiver.APP_HINT_FILTER);
                intent.putExtra("apphinttype", "apphinttypemms");
                intent.putExtra("apphintcount", 0);
                sendBroadcast(intent);
                SettingsManager.getInstance().setMmsTipsDefaultOn(false);
                SettingsManager.getInstance().setMmsTipsEnabled(false);
            }
        }
        return true;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        String uri = LauncherConstants.MORE_MESSAGE_TIPS_URI;

        if (preference.getKey().equals("settings_more_message_tips")) {
            IntentUtils.openUri(NotificationSettingsActivity.this, uri);
        }

        // The base class still gets the click for every key, and its result is returned.
        return super.onPreferenceClick(preference);
    }

}
