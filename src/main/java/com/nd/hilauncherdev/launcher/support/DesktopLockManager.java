package com.nd.hilauncherdev.launcher.support;

import com.nd.hilauncherdev.launcher.BaseLauncher;

/**
 * Applies the desktop lock (stored in the settings): locking stops a running drag and, if asked,
 * leaves edit mode; unlocking lets the screen in view take long presses again.
 */
public class DesktopLockManager {
    private final BaseLauncher launcher;

    public DesktopLockManager(BaseLauncher launcher) {
        this.launcher = launcher;
    }

    public void lock(boolean leaveEditMode) {
        launcher.dragController.cancelDrag();
        if (leaveEditMode && launcher.workspaceView.isOnEditMode()) {
            launcher.workspaceView.exitEditMode();
        }
    }

    public void unlock(boolean allowLongPress) {
        launcher.workspaceView.setAllowLongPress(allowLongPress);
    }
}
