/*
 * Offers backup, restore and reset from a preferences screen. onCreate installs the "settings"
 * file and the custom header, then initPreferences binds the three entries and enables restore
 * when a previous backup time is found. Each click opens a confirmation dialog whose confirm and
 * cancel listeners receive this activity. scanPluginDirs and clearDrawerCache are package-private
 * helpers with no caller inside this class.
 */
package com.nd.hilauncherdev.settings;

import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.view.Window;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.DirConfig;
import com.nd.hilauncherdev.drawer.helper.DrawerSortHelper;
import com.nd.hilauncherdev.framework.DialogFactory;
import com.nd.hilauncherdev.framework.view.dialog.CustomDialog;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.DateUtil;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.settings.assit.BackupRestoreHelper;

import java.util.Date;

public class BackupResetSettingsActivity extends PreferenceActivity implements
    OnPreferenceClickListener {

    /**
     * Set to this activity in onCreate; package-private, like dialog and toRestorePref.
     */
    Context context;
    /**
     * Holds whichever confirmation dialog was created last; each click replaces it.
     */
    CustomDialog dialog;
    private Preference toBackupPref;
    Preference toRestorePref;
    private Preference resetPref;

    @Override
    protected boolean isValidFragment(String fragmentName) {
        // Rejects every fragment name, so this activity never hosts a fragment named in its launch
        // intent.
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName("settings");
        addPreferencesFromResource(R.xml.preferences_backup_reset);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
                R.layout.preference_activity_title);
        /** 配置通用头部 **/
        HeaderView hv = (HeaderView) findViewById(R.id.head_view);
        hv.setTitle(getResources().getString(R.string.settings_backup)); // 标题
        hv.setGoBackListener(new BackupBackClickListener(this));// 返回点击事件
        this.context = this;
        initPreferences();
        // A zero cache colour hint makes the list draw with a transparent background while
        // scrolling.
        getListView().setCacheColorHint(0);
    }



    private void initPreferences() {
        toBackupPref = findPreference("settings_backup_tobackup");
        toBackupPref.setTitle(String.format(getString(R.string.settings_backup_tobackup), getString(R.string.application_name)));
        toRestorePref = findPreference("settings_backup_torestore");
        resetPref = findPreference("settings_backup_reset");

        toBackupPref.setOnPreferenceClickListener(this);
        toRestorePref.setOnPreferenceClickListener(this);
        resetPref.setOnPreferenceClickListener(this);

        // -1 means no backup exists yet
        long fileTime = BackupRestoreHelper.getLastBackupTime(this);
        // Only a real backup time enables restore and shows the formatted date; with -1 the entry
        // keeps the enabled state and summary given in the XML.
        if (fileTime != -1) {
            toRestorePref.setEnabled(true);
            toRestorePref.setSummary(getString(R.string.settings_backup_lastest_time) + DateUtil.format(new Date(fileTime)));
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onPreferenceClick(Preference pref) {
        String key = pref.getKey();
        if (key.equals("settings_backup_tobackup")) {
            // All three dialogs share one shape: -1 as second argument, a title, a message
            // formatted with the application name, then a confirm listener and a cancel listener
            // built around this activity.
            dialog = DialogFactory.createDialog(BackupResetSettingsActivity.this, -1,
                    getString(R.string.settings_backup_tobackup_dialog_title),
                    String.format(getString(R.string.settings_backup_tobackup_message),
                            getString(R.string.application_name)), new BackupConfirmListener(
                    this),
                    new BackupCancelListener(this));
            dialog.show();

        } else if (key.equals("settings_backup_torestore")) {
            dialog = DialogFactory.createDialog(BackupResetSettingsActivity.this, -1,
                    getString(R.string.settings_backup_restore_dialog_title),
                    String.format(getString(R.string.settings_backup_torestore_message),
                            getString(R.string.application_name)), new RestoreConfirmListener(this),
                    new RestoreCancelListener(this));
            dialog.show();

        } else if (key.equals("settings_backup_reset")) {
            dialog = DialogFactory.createDialog(this, -1,
                    getString(R.string.settings_backup_reset_title),
                    String.format(getString(R.string.settings_backup_reset_message),
                            getString(R.string.application_name)), new ResetConfirmListener(this),
                    new ResetCancelListener(this));
            dialog.show();

        }

        // Returning false leaves the click unconsumed even after a dialog is shown.
        return false;
    }

    /**
     * Walks the plugin directory and then the widget plugin directory, giving each traversal its
     * own handler built around this activity.
     */
    final void scanPluginDirs() {
        /** 插件安装目录 **/
        FileUtils.traverseDir(DirConfig.PLUGIN_DIR, new PluginDirFileHandler(
                this));

        /** 窗口插件安装目录 **/
        FileUtils.traverseDir(DirConfig.WIDGET_PLUGIN_DIR, new WidgetPluginDirFileHandler(
                this));
    }

    final void clearDrawerCache() {
        DrawerSortHelper.clearCache();
    }

}
