package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.search.helper.SearchWidgetHandleHelper;

/**
 * Background refresh after leaving the search screen: the hot words shown by the search widgets.
 */
class RefreshTask implements Runnable {
    final Launcher launcher;

    RefreshTask(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        SearchWidgetHandleHelper.getInstance().updateHotKey(launcher, false);
    }
}
