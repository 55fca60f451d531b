package com.nd.hilauncherdev.settings;

import android.app.Activity;

/**
 * The header's back arrow closes the screen.
 */
class DefaultBackListenerImpl extends HomeGoBackListener {
    DefaultBackListenerImpl(Activity activity) {
        super(activity);
    }
}
