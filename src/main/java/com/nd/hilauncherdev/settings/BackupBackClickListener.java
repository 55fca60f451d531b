package com.nd.hilauncherdev.settings;

import android.app.Activity;

/**
 * The header's back arrow closes the screen.
 */
class BackupBackClickListener extends HomeGoBackListener {
    BackupBackClickListener(Activity activity) {
        super(activity);
    }
}
