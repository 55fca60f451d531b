package com.nd.hilauncherdev.widget.powerwidget;

/**
 * Once the battery service is bound, the time shown comes from it.
 */
class PowerWidgetServiceCallback implements Runnable {

    private final PowerWidgetView widget;

    PowerWidgetServiceCallback(PowerWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        widget.refreshTimeText();
    }
}
