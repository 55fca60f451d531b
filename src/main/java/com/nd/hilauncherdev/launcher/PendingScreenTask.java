package com.nd.hilauncherdev.launcher;

/**
 * Moves the workspace to the screen requested while the launcher was in the background.
 */
class PendingScreenTask implements Runnable {
    final Launcher launcher;

    PendingScreenTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        int screen = launcher.pendingScreen;
        // -1 means nothing is pending; the request is consumed once handled.
        if (screen >= 0 && launcher.getWorkspace() != null) {
            launcher.pendingScreen = -1;
            launcher.getWorkspace().snapToScreen(screen);
        }
    }
}
