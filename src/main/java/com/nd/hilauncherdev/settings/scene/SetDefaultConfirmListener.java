/*
 * Passes its activity to ContactIntentUtil.showDefaultLauncherChooser; it neither dismisses a
 * dialog nor finishes the activity itself.
 */
package com.nd.hilauncherdev.settings.scene;

import android.view.View;

import com.nd.hilauncherdev.kitset.util.ContactIntentUtil;

/**
 * After the hint, opens the system's home app chooser.
 */
class SetDefaultConfirmListener implements View.OnClickListener {
    private final HomeSceneModeSettingsActivity activity;

    SetDefaultConfirmListener(HomeSceneModeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ContactIntentUtil.showDefaultLauncherChooser(activity);
    }
}
