/*
 * Positive button of the backup confirmation. It dismisses the dialog before the backup runs on
 * the UI thread.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;
import android.widget.Toast;

import com.nd.hilauncherdev.settings.assit.BackupRestoreHelper;

/**
 * Backs up the desktop and settings, then offers the new backup for restoring.
 */
class BackupConfirmListener implements DialogInterface.OnClickListener {
    private final BackupResetSettingsActivity activity;

    BackupConfirmListener(BackupResetSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Null means no backup was made, so the restore entry keeps its state; otherwise the
        // backup's folder is shown in a toast.
        String dir = BackupRestoreHelper.backup(activity, null, true);
        if (dir != null) {
            activity.toRestorePref.setEnabled(true);
            Toast.makeText(activity, dir, Toast.LENGTH_SHORT).show();
        }
    }
}
