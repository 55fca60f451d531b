package com.nd.hilauncherdev.launcher;

/**
 * Background step of a theme upgrade: stores the default wallpaper under the given name.
 */
class ThemeUpgradeTask implements Runnable {
    final Launcher launcher;
    final String name;

    ThemeUpgradeTask(Launcher launcher, String name) {
        this.launcher = launcher;
        this.name = name;
    }

    public void run() {
        new NamedWallpaperSaver(launcher, name).run();
    }
}
