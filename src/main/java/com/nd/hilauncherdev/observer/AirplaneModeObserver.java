package com.nd.hilauncherdev.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Airplane mode changed: sends message 4 to the handler.
 */
public class AirplaneModeObserver extends ContentObserver {

    private final Handler handler;

    public AirplaneModeObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(4);
    }
}
