package com.nd.hilauncherdev.widget.powerwidget;

/**
 * Once the battery service is bound, the time shown comes from it.
 */
class PowerWidget4x2ServiceCallback implements Runnable {

    private final PowerWidgetView4x2 widget;

    PowerWidget4x2ServiceCallback(PowerWidgetView4x2 widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        widget.refreshTimeText();
    }
}
