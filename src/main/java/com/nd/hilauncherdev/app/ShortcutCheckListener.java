package com.nd.hilauncherdev.app;

/**
 * Told when a row of the shortcut list is tapped, to toggle that row's check box.
 */
public interface ShortcutCheckListener {
    void onItemCheckToggled(ShortcutItemHolder itemHolder, int position);
}
