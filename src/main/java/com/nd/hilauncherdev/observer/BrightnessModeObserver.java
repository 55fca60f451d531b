package com.nd.hilauncherdev.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * The brightness mode (auto or manual) changed: sends message 2 to the handler.
 */
public class BrightnessModeObserver extends ContentObserver {

    private final Handler handler;

    public BrightnessModeObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(2);
    }
}
