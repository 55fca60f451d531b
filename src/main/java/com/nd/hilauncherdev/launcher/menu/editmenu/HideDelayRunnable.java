package com.nd.hilauncherdev.launcher.menu.editmenu;

/**
 * Runs the chosen item's action once the menu is gone.
 */
class HideDelayRunnable implements Runnable {
    final MenuItemHideListener listener;

    HideDelayRunnable(MenuItemHideListener listener) {
        this.listener = listener;
    }

    public void run() {
        listener.menuItem.onMenuItemSelected(listener.menuItem.getId());
    }
}
