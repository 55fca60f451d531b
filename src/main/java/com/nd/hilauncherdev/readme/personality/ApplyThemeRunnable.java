package com.nd.hilauncherdev.readme.personality;

import com.felink.android.launcher91.themeshop.theme.helper.ThemeHelper;
import com.nd.hilauncherdev.datamodel.LauncherHolder;

/**
 * Applies the downloaded recommended theme while the waiting dialog shows, then returns home.
 */
class ApplyThemeRunnable implements Runnable {
    final PersonalityGuideSlidingView owner;
    final String themePath;

    ApplyThemeRunnable(PersonalityGuideSlidingView owner, String themePath) {
        this.owner = owner;
        this.themePath = themePath;
    }

    @Override
    public void run() {
        ThemeHelper.applyThemeWithoutDialogCrossProcessEx(LauncherHolder.getApplicationContext(), themePath, true, true, true);
    }
}
