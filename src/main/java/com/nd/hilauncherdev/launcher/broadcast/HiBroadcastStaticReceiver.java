package com.nd.hilauncherdev.launcher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the receivers declared in the manifest (started by the system even when the launcher
 * is not running): the broadcast goes to onReceiveHandler.
 */
public abstract class HiBroadcastStaticReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        onReceiveHandler(context, intent);
    }

    public abstract void onReceiveHandler(Context context, Intent intent);
}
