package com.nd.hilauncherdev.settings;

import android.app.Activity;

/**
 * The header's back arrow closes the screen.
 */
class BackClickListener extends HomeGoBackListener {
    BackClickListener(Activity activity) {
        super(activity);
    }
}
