package com.nd.hilauncherdev.app.activity;

import android.view.View;

/**
 * Keeps every held-back shortcut out of the desktop: the screen just closes.
 */
class InterceptClickListener implements View.OnClickListener {
    final InstallShortcutInterceptActivity activity;

    InterceptClickListener(InstallShortcutInterceptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
