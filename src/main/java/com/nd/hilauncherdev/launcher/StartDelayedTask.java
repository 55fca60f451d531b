package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.search.helper.SearchWidgetHandleHelper;

/**
 * Runs some time after each start: refreshes the hot words when they are stale.
 */
class StartDelayedTask implements Runnable {
    final Launcher launcher;

    StartDelayedTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        SearchWidgetHandleHelper.getInstance().updateHotKey(launcher, false);
    }
}
