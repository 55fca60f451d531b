package com.nd.hilauncherdev.widget.systemtoggler.view;

/**
 * Once an added switch is in place, every cell gets its plain background back (a hovered cell
 * may still show the drop highlight).
 */
class DelayedRefreshTask implements Runnable {
    private final SystemSwitchSlidingView view;

    DelayedRefreshTask(SystemSwitchSlidingView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.refreshItemBackgrounds();
    }
}
