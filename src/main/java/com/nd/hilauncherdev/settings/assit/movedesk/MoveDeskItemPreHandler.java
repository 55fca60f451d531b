package com.nd.hilauncherdev.settings.assit.movedesk;

import android.os.Handler;
import android.os.Message;

/**
 * An import started or failed: the buttons work again and the screen shows its current step.
 */
class MoveDeskItemPreHandler extends Handler {
    final MoveDeskItemPreActivity activity;

    MoveDeskItemPreHandler(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.canShowProgress = true;
        activity.updateViewsForState();
    }
}
