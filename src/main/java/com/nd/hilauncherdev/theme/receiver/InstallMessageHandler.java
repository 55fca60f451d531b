package com.nd.hilauncherdev.theme.receiver;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * On the UI thread: shows the notification with the install's outcome ("message").
 */
class InstallMessageHandler extends Handler {
    final PandaSpaceThemeReceiver receiver;

    InstallMessageHandler(PandaSpaceThemeReceiver receiver) {
        super(Looper.getMainLooper());
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        receiver.showInstallNotification(msg.getData().getString("message"));
    }
}
