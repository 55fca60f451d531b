package com.nd.hilauncherdev.settings;

import android.app.Activity;

/**
 * The header's back arrow closes the screen.
 */
class NotificationSettingsBackListener extends HomeGoBackListener {
    NotificationSettingsBackListener(Activity activity) {
        super(activity);
    }
}
