/*
 * Cancel button of the custom grid dialog: it dismisses the activity's rowsColsDialog and stores
 * nothing, so the preset and the grid size stay as they were.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * Closes the custom grid dialog without a change.
 */
class RowsColsCancelListener implements View.OnClickListener {
    private final LauncherLayoutSettingsActivity activity;

    RowsColsCancelListener(LauncherLayoutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rowsColsDialog.dismiss();
    }
}
