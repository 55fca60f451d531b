package com.nd.hilauncherdev.widget.cleaner;

/**
 * Reads the memory off the main thread, then has the widget show it.
 */
class RefreshRunnable implements Runnable {

    private final CleanerForTopMenu view;

    RefreshRunnable(CleanerForTopMenu view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.updateMemoryUsage();
        view.updateHandler.sendEmptyMessage(0);
    }
}
