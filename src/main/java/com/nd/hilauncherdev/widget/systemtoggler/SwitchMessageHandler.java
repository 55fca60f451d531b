package com.nd.hilauncherdev.widget.systemtoggler;

import android.os.Handler;
import android.os.Message;

/**
 * The brightness observers' messages: the brightness or its mode changed, so the panel's cells
 * show the new state.
 */
class SwitchMessageHandler extends Handler {
    private final SystemSwitchDetailActivity activity;

    SwitchMessageHandler(SystemSwitchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.mainView.refresh();
    }
}
