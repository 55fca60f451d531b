package com.nd.hilauncherdev.settings;

import android.app.Activity;

/**
 * The header's back arrow closes the screen.
 */
class LayoutSettingsBackListener extends HomeGoBackListener {
    LayoutSettingsBackListener(Activity activity) {
        super(activity);
    }
}
