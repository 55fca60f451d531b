package com.nd.hilauncherdev.launcher;

/**
 * Deferred start-up step: builds the navigation screen if it is not there yet.
 */
class DeferredJobTask implements Runnable {
    final Launcher launcher;

    DeferredJobTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        if (!launcher.isFinishing()) {
            launcher.getNavigationViewLazy();
        }
    }
}
