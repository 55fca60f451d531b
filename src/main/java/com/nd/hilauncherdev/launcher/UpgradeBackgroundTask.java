package com.nd.hilauncherdev.launcher;

/**
 * Background step after the upgrade migrations: item views cached from the old data are dropped
 * so that they are rebuilt from the migrated rows.
 */
class UpgradeBackgroundTask implements Runnable {
    final Launcher launcher;

    UpgradeBackgroundTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        ShortcutFactory.clearCache();
    }
}
