/*
 * Click handler that asks the launcher mode screen to apply the default mode, passing false where
 * the flat handler passes true.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * Applies the default launcher mode.
 */
class DefaultModeApplyListener implements View.OnClickListener {
    private final SettingLauncherModeActivity activity;

    DefaultModeApplyListener(SettingLauncherModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyLauncherMode(false);
    }
}
