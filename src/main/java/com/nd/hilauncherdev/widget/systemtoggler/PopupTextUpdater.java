package com.nd.hilauncherdev.widget.systemtoggler;

/**
 * Shows the dragged bar's value in its popup, as a percent.
 */
class PopupTextUpdater implements Runnable {
    private final SystemSwitchDetailActivity activity;
    private final int percent;

    PopupTextUpdater(SystemSwitchDetailActivity activity, int percent) {
        this.activity = activity;
        this.percent = percent;
    }

    @Override
    public void run() {
        activity.popupText.setText(percent + "%");
    }
}
