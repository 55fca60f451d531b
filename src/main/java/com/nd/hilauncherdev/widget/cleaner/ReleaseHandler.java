package com.nd.hilauncherdev.widget.cleaner;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the used percent the background load read, unless a clean is animating it.
 */
class ReleaseHandler extends Handler {

    private final CleanerForThirdLauncher view;

    ReleaseHandler(CleanerForThirdLauncher view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (view.delayedStart) {
            view.percentView.setText(view.memoryInfo.getUsedPercent() + "");
        }
    }
}
