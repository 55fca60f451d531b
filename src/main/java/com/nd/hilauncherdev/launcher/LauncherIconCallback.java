package com.nd.hilauncherdev.launcher;

import com.nd.hilauncherdev.launcher.screens.CellLayout;

/**
 * Told when item icons changed (theme, cleared cache): the screens and the dock take their icons
 * again.
 */
public class LauncherIconCallback {
    private final Launcher launcher;

    public LauncherIconCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    public void onIconsChanged() {
        for (int i = 0; i < launcher.workspaceView.getChildCount(); i++) {
            ShortcutFactory.refreshIcons((CellLayout) launcher.workspaceView.getChildAt(i));
        }
        launcher.dockbar.refreshIcons();
    }
}
