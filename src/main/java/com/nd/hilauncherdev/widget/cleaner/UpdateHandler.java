package com.nd.hilauncherdev.widget.cleaner;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the last memory reading on the widget.
 */
class UpdateHandler extends Handler {

    private final CleanerForTopMenu view;

    UpdateHandler(CleanerForTopMenu view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.refreshDisplay(false);
    }
}
