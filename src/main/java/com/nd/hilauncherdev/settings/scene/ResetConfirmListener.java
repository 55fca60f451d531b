/*
 * The confirmation dialog is dismissed first, then the activity's showWaitDialogAndReset is
 * called; the reset work is left entirely to the activity.
 */
package com.nd.hilauncherdev.settings.scene;

import android.content.DialogInterface;

/**
 * Resets the current scene behind a progress dialog.
 */
class ResetConfirmListener implements DialogInterface.OnClickListener {
    private final HomeSceneModeSettingsActivity activity;

    ResetConfirmListener(HomeSceneModeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showWaitDialogAndReset();
    }
}
