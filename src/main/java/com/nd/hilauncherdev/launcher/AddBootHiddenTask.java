package com.nd.hilauncherdev.launcher;

/**
 * Runs once the add-boot view has left the screen: removes the blurred wallpaper laid under it.
 */
class AddBootHiddenTask implements Runnable {
    final Launcher launcher;

    AddBootHiddenTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        LauncherAnimationHelp.blankAnimation(launcher, true, false);
    }
}
