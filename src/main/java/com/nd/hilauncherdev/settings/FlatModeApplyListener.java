/*
 * Click handler that asks the launcher mode screen to apply the flat mode, passing true where the
 * default handler passes false.
 */
package com.nd.hilauncherdev.settings;

import android.view.View;

/**
 * Applies the flat launcher mode.
 */
class FlatModeApplyListener implements View.OnClickListener {
    private final SettingLauncherModeActivity activity;

    FlatModeApplyListener(SettingLauncherModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.applyLauncherMode(true);
    }
}
