package com.nd.hilauncherdev.settings;

import android.app.Activity;

/**
 * The header's back arrow closes the screen.
 */
class LauncherModeBackListener extends HomeGoBackListener {
    LauncherModeBackListener(Activity activity) {
        super(activity);
    }
}
