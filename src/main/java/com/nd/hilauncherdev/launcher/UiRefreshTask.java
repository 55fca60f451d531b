package com.nd.hilauncherdev.launcher;

/**
 * Redraws the current screen's items and brings the dock in line with the settings (title row
 * shown or not).
 */
class UiRefreshTask implements Runnable {
    final Launcher launcher;

    UiRefreshTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        if (launcher.getWorkspace() != null) {
            launcher.getWorkspace().refreshCurrentScreen();
        }
        launcher.updateDockbarLayout();
    }
}
