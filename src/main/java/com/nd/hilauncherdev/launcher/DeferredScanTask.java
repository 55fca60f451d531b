package com.nd.hilauncherdev.launcher;

/**
 * Deferred start-up step: a second sweep for Launcher instances left over in this process.
 */
class DeferredScanTask implements Runnable {
    final Launcher launcher;

    DeferredScanTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        if (!launcher.isFinishing()) {
            launcher.killDuplicateActivities(1);
        }
    }
}
