package com.nd.hilauncherdev.launcher.menu.editmenu;

/**
 * Starts the finger hint once the edit menu is up.
 */
class FingerHintRunnable implements Runnable {
    final LauncherEditMenu menu;

    FingerHintRunnable(LauncherEditMenu menu) {
        this.menu = menu;
    }

    public void run() {
        menu.playFingerScaleAnimation();
    }
}
