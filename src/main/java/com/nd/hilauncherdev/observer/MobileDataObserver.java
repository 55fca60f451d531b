package com.nd.hilauncherdev.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Mobile data changed: sends message 3 to the handler.
 */
public class MobileDataObserver extends ContentObserver {

    private final Handler handler;

    public MobileDataObserver(Handler handler) {
        super(handler);
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        handler.sendEmptyMessage(3);
    }
}
