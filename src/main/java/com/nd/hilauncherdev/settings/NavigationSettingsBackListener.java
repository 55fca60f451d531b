package com.nd.hilauncherdev.settings;

import android.app.Activity;

/**
 * The header's back arrow closes the screen.
 */
class NavigationSettingsBackListener extends HomeGoBackListener {
    NavigationSettingsBackListener(Activity activity) {
        super(activity);
    }
}
