package com.nd.hilauncherdev.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Screen timeout changed: sends message 5 to the handler.
 */
public class ScreenTimeoutObserver extends ContentObserver {

    private final Handler handler;

    public ScreenTimeoutObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(5);
    }
}
