/*
 * OK button of the custom grid dialog: it turns both seek bars into a column and row count, stores
 * that as preset 3, updates the summary and closes the dialog.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * Stores the custom grid (seek bar progress + 3 columns and rows) as preset 3.
 */
class RowsColsOkListener implements View.OnClickListener {
    private final LauncherLayoutSettingsActivity activity;

    RowsColsOkListener(LauncherLayoutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Progress 0 stands for 3, so progress 2 for columns and 1 for rows gives {5, 4}.
        int[] countxy = {activity.colsSeekBar.getProgress() + 3, activity.rowsSeekBar.getProgress() + 3};
        SettingsManager.getInstance().setScreenCountxyArray(countxy);
        // The size is committed before the preset index, so the new size is already stored when
        // the index changes.
        SettingsManager.getInstance().setScreenCountxy(3);
        activity.updateScreenCountxySummary(3);
        activity.rowsColsDialog.dismiss();
    }
}
