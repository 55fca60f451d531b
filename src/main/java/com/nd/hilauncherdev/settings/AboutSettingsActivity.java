/*
 * Shows the about-settings screen: onCreate loads the about preferences into the "settings"
 * shared-preferences file, sets a custom title header and registers this activity as click
 * listener on four entries. onPreferenceClick then dispatches by preference key to a background
 * version check, app sharing, a launcher restart or the user-agreement page, and reports every
 * click as handled.
 */
package com.nd.hilauncherdev.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.view.Window;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ContactIntentUtil;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.readme.v6readme.UserAgreementActivity;

public class AboutSettingsActivity extends BasePreferenceActivity implements
    OnPreferenceClickListener {
    private Handler handler = new Handler();

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The custom title has to be requested before super.onCreate, because window features must
        // be set before the content view is installed; setFeatureInt further down only works after
        // that.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        // The file name is set before addPreferencesFromResource so the inflated preferences read
        // and write "settings" rather than the default preferences file.
        getPreferenceManager().setSharedPreferencesName("settings");

        addPreferencesFromResource(R.xml.preferences_about);

        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.preference_activity_title);

        HeaderView hv = (HeaderView) findViewById(R.id.head_view);
        // The about-title string is a format template whose placeholder is filled with the
        // application name.
        hv.setTitle(String.format(
                getString(R.string.settings_about),
                getString(R.string.application_name)));
        hv.setGoBackListener(new BackClickListener(this));
        // Version
        String mVersion = NetworkUtils.getVersionName(this);
        Preference verCheckPref = findPreference("settings_about_version_upgrade");
        // The summary is the current-version label followed directly by the version name, with no
        // separator added here.
        verCheckPref.setSummary(getString(R.string.settings_about_current_version) + mVersion);
        verCheckPref.setOnPreferenceClickListener(this);

        final Preference appSharePref = (Preference) findPreference("settings_about_app_share");
        appSharePref.setSummary(String.format(getString(R.string.settings_about_app_share_summary), getString(R.string.application_name)));
        appSharePref.setOnPreferenceClickListener(this);

        final Preference restartLauncherPref = (Preference) findPreference("settings_about_restart_launcher");
        restartLauncherPref.setOnPreferenceClickListener(this);

        Preference userAgreementPref = (Preference) findPreference("settings_about_user_agreement");
        userAgreementPref.setOnPreferenceClickListener(this);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onPreferenceClick(Preference pref) {
        /* 版本更新 **/
        if (pref.getKey().equals("settings_about_version_upgrade")) {
            HiAnalytics.submitEvent(this, 65900416,
                    Integer.toString(3));

            // The check runs off the UI thread; a Handler bound to the main looper is created here
            // and passed to the callback together with this activity.
            Handler mainHandler = new Handler(this.getMainLooper());
            ThreadUtils.runInBackground(new VersionCheckCallback(this, mainHandler));
        } else if (pref.getKey().equals("settings_about_app_share")) {
            ContactIntentUtil.shareApp(this);

        } else if (pref.getKey().equals("settings_about_restart_launcher")) {
            // The settings screen is closed first; the restart happens only when a launcher
            // instance is registered, otherwise the click just closes this screen.
            this.finish();
            Launcher launcher = LauncherHolder.getLauncher();
            if (launcher != null) {
                launcher.restartLauncher();
            }
        } else if (pref.getKey().equals("settings_about_user_agreement")) {
            Intent intent = new Intent(this, UserAgreementActivity.class);
            intent.putExtra("user_agreement_url",
                    "http://static.vendor.example/appsource/help/wallpaper/privacy-en.html?v=20160330");
            intent.putExtra("user_agreement_title",
                    getString(R.string.settings_about_privacy_title));
            // The NEW_TASK flag is set on the intent, and overridePendingTransition right after
            // startActivity replaces the default enter and exit animations for this launch.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.activity_start_anim_in,
                    R.anim.activity_anim_out);
        }

        // Every key, including unrecognised ones, is reported as consumed.
        return true;
    }

}
