/*
 * Cancel button of the drawer grid dialog; it dismisses the screen's popupDialog and stores
 * nothing, so the saved grid stays.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * Closes the grid size dialog without a change.
 */
class DrawerCountxyButtonListener implements View.OnClickListener {
    private final LauncherLayoutSettingsActivity activity;

    DrawerCountxyButtonListener(LauncherLayoutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupDialog.dismiss();
    }
}
