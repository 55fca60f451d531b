package com.nd.hilauncherdev.launcher;

/**
 * Background work once the launcher is ready: the drawer's default categories.
 */
class ReadyBackgroundTask implements Runnable {
    final Launcher launcher;

    ReadyBackgroundTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        launcher.initDrawerCategories();
    }
}
