package com.nd.hilauncherdev.launcher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.InstallShortcutCallback;

/**
 * Receives the requests to add a shortcut to the desktop. They are carried out by the callback the
 * launcher sets once its icons can be created; without it they are dropped.
 */
public class InstallShortcutReceiver extends BroadcastReceiver {
    public static final String ACTION_INSTALL_SHORTCUT = "com.nd.pandahome.install_shortcut";
    public static final String ACTION_SYSTEM_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

    public static InstallShortcutCallback installCallback;

    @Override
    public void onReceive(Context context, Intent data) {
        installShortcut(context, data);
    }

    public static void installShortcut(Context context, Intent data) {
        if (installCallback != null) {
            installCallback.install(context, data);
        }
    }
}
