/*
 * Close button of the folder style dialog; it dismisses the screen's customDialog and leaves the
 * saved style unchanged.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * Closes the folder style dialog.
 */
class EffectsCloseListener implements View.OnClickListener {
    private final IconAndFolderSettingsActivity activity;

    EffectsCloseListener(IconAndFolderSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.customDialog.dismiss();
    }
}
