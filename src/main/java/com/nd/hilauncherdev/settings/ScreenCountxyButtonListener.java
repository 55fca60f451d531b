/*
 * Button in the grid size dialog that only dismisses the activity's popupDialog; nothing is stored
 * and the chosen preset stays the same.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * Closes the grid size dialog without a change.
 */
class ScreenCountxyButtonListener implements View.OnClickListener {
    private final LauncherLayoutSettingsActivity activity;

    ScreenCountxyButtonListener(LauncherLayoutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupDialog.dismiss();
    }
}
