package com.nd.hilauncherdev.settings;

import android.app.Activity;

/**
 * The header's back arrow closes the screen.
 */
class AdvancedBackClickListener extends HomeGoBackListener {
    AdvancedBackClickListener(Activity activity) {
        super(activity);
    }
}
