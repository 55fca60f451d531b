package com.nd.hilauncherdev.launcher.menu.editmenu;

import com.nd.hilauncherdev.launcher.Workspace;

/**
 * Opens the edit panel on the given change once the screens have settled.
 */
class ThemeApplyRunnable implements Runnable {
    final Workspace workspace;
    final String changeMode;

    ThemeApplyRunnable(MenuItem menuItem, Workspace workspace, String changeMode) {
        this.workspace = workspace;
        this.changeMode = changeMode;
    }

    public void run() {
        workspace.applyWallpaperChange(false, changeMode);
    }
}
