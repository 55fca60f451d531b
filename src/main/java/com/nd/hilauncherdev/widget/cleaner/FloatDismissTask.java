package com.nd.hilauncherdev.widget.cleaner;

/**
 * Closes the float result when its time is up.
 */
class FloatDismissTask implements Runnable {

    private final CleanerFloatController controller;

    FloatDismissTask(CleanerFloatController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.dismiss();
    }
}
