package com.nd.hilauncherdev.app;

/**
 * What a switch cell opens: the item AppCache runs for the cell's action. Null for a cell that
 * stands for no switch.
 */
public class ToggleInfo {
    final AppLaunchItem item;

    public ToggleInfo(AppLaunchItem item) {
        this.item = item;
    }
}
