package com.nd.hilauncherdev.settings;

import android.content.Context;
import android.content.DialogInterface;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.config.db.LauncherDatabaseHelper;

/**
 * Back to the first-run state: installed plugins, the drawer order, the desktop and the settings
 * go; the launcher restarts and builds the default desktop again.
 */
class ResetConfirmListener implements DialogInterface.OnClickListener {
    private final BackupResetSettingsActivity activity;

    ResetConfirmListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.scanPluginDirs();
        activity.clearDrawerCache();
        LauncherDatabaseHelper.getInstance(activity).close();
        activity.deleteDatabase(LauncherDatabaseHelper.DATABASE_NAME);
        activity.getSharedPreferences(SettingsManager.PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        activity.finish();
        if (LauncherHolder.getLauncher() != null) {
            LauncherHolder.getLauncher().restartLauncher();
        }
    }
}
