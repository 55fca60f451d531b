package com.nd.hilauncherdev.launcher;

/**
 * Places a custom item on the workspace from the UI thread.
 */
class AddCustomItemTask implements Runnable {
    final Launcher launcher;
    final CustomItemInfo item;

    AddCustomItemTask(Launcher launcher, CustomItemInfo item) {
        this.launcher = launcher;
        this.item = item;
    }

    public void run() {
        launcher.addCustomItemToWorkspace(item);
    }
}
