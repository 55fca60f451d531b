package com.nd.hilauncherdev.settings;

import android.app.Activity;

/**
 * The header's back arrow closes the screen.
 */
class ChargingBackClickListener extends HomeGoBackListener {
    ChargingBackClickListener(Activity activity) {
        super(activity);
    }
}
