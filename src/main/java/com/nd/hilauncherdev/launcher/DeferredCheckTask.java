package com.nd.hilauncherdev.launcher;

/**
 * Deferred start-up check: is this launcher the default home?
 */
class DeferredCheckTask implements Runnable {
    final Launcher launcher;

    DeferredCheckTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        if (!launcher.isFinishing()) {
            launcher.checkDefaultHome();
        }
    }
}
