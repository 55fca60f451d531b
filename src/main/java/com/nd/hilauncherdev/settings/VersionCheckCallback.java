package com.nd.hilauncherdev.settings;

import android.content.Context;
import android.os.Handler;

import com.nd.hilauncherdev.upgrade.UpdateChecker;

/**
 * Checks for a new version off the UI thread; messages go out through the UI handler.
 */
class VersionCheckCallback implements Runnable {
    private final Context context;
    private final Handler handler;

    VersionCheckCallback(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void run() {
        UpdateChecker.checkForUpdate(context, handler, true);
    }
}
