package com.nd.hilauncherdev.launcher;

/**
 * Ends the click debounce started in Launcher.onClick.
 */
class EnableClickTask implements Runnable {
    final Launcher launcher;

    EnableClickTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        launcher.clickEnabled = true;
    }
}
