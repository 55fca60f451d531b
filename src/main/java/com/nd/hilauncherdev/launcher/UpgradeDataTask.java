package com.nd.hilauncherdev.launcher;

/**
 * Background step posted with the default wallpaper: keeps a copy of it in the wallpaper
 * folder.
 */
class UpgradeDataTask implements Runnable {
    final Launcher launcher;

    UpgradeDataTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        new DefaultWallpaperSaver(launcher).run();
    }
}
