package com.nd.hilauncherdev.settings;

import android.app.Activity;

/**
 * The header's back arrow closes the screen.
 */
class StatusBarSettingsBackListener extends HomeGoBackListener {
    StatusBarSettingsBackListener(Activity activity) {
        super(activity);
    }
}
