/*
 * Cancel button of the rating dialog: it dismisses the dialog and clears the activity's
 * scoreDialog field, so the activity no longer holds the closed dialog.
 */
package com.nd.hilauncherdev.settings;

import android.content.DialogInterface;

/**
 * "Cancel" closes the rating dialog.
 */
class ScoreCancelListener implements DialogInterface.OnClickListener {
    private final HomeSettingsActivity activity;

    ScoreCancelListener(HomeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.scoreDialog = null;
    }
}
