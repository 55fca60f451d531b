package com.nd.hilauncherdev.launcher;

import android.database.ContentObserver;

/**
 * Refreshes the launcher when the application data it shows changes.
 */
class LauncherContentObserver extends ContentObserver {
    final Launcher launcher;

    LauncherContentObserver(Launcher launcher) {
        // Built while Launcher's fields are initialised, before its handler exists: changes are
        // reported on the notifying thread and handed to the UI thread.
        super(null);
        this.launcher = launcher;
    }

    @Override
    public void onChange(boolean selfChange) {
        launcher.refreshOnUiThread();
    }
}
