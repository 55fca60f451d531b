package com.nd.hilauncherdev.settings;

import android.app.Activity;

/**
 * The header's back arrow closes the screen.
 */
class IconGoBackListener extends HomeGoBackListener {
    IconGoBackListener(Activity activity) {
        super(activity);
    }
}
