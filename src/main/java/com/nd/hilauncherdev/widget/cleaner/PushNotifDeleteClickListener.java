package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

/**
 * The close button on the result ends it.
 */
class PushNotifDeleteClickListener implements View.OnClickListener {

    private final PushNotifCleanerTopView view;

    PushNotifDeleteClickListener(PushNotifCleanerTopView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.resultView.notifyCleanFinished();
    }
}
