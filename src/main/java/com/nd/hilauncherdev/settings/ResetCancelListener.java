/*
 * Cancel button of the reset confirmation: it only dismisses the dialog, so nothing is deleted and
 * the launcher keeps running.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;

/**
 * Closes the confirmation without doing anything.
 */
class ResetCancelListener implements DialogInterface.OnClickListener {
    ResetCancelListener(BackupResetSettingsActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
