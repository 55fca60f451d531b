/*
 * Confirm button of the restore dialog: it closes the dialog and copies the default backup over
 * the desktop and settings. When that works, it shows the returned text, closes the settings
 * screen and restarts a running launcher.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;
import android.widget.Toast;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.settings.assit.BackupRestoreHelper;

/**
 * Restores the last backup and restarts the launcher with it.
 */
class RestoreConfirmListener implements DialogInterface.OnClickListener {
    private final BackupResetSettingsActivity activity;

    RestoreConfirmListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A null path picks the default backup folder. A null result means nothing was restored,
        // so only the dialog closes.
        String msg = BackupRestoreHelper.restore(activity, null);
        if (msg != null) {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            activity.finish();
            if (LauncherHolder.getLauncher() != null) {
                LauncherHolder.getLauncher().restartLauncher();
            }
        }
    }
}
