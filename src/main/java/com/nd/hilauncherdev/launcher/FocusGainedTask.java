package com.nd.hilauncherdev.launcher;

/**
 * Runs after the launcher first gains focus: builds the drawer ahead of its first opening.
 */
class FocusGainedTask implements Runnable {
    final Launcher launcher;

    FocusGainedTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        if (!launcher.isFinishing()) {
            launcher.inflateDrawer();
        }
    }
}
