package com.nd.hilauncherdev.launcher;

/**
 * Deferred start-up step: reloads the wallpaper copy used behind the menus.
 */
class DeferredWallpaperTask implements Runnable {
    final Launcher launcher;

    DeferredWallpaperTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        if (!launcher.isFinishing()) {
            LauncherAnimationHelp.loadWallPaper();
        }
    }
}
