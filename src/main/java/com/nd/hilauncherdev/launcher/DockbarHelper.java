package com.nd.hilauncherdev.launcher;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * On devices whose navigation bar can be hidden, lays the launcher out again when the user shows
 * or hides it, so the dock stays just above it.
 */
public class DockbarHelper extends ContentObserver {
    private final BaseLauncher launcher;

    public DockbarHelper(BaseLauncher launcher) {
        super(new Handler());
        this.launcher = launcher;
    }

    public void start() {
        launcher.getContentResolver().registerContentObserver(
                Settings.Global.getUriFor("navigationbar_is_min"), false, this);
    }

    public void stop() {
        launcher.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        if (launcher.launcherLayout != null) {
            launcher.launcherLayout.requestLayout();
        }
    }
}
