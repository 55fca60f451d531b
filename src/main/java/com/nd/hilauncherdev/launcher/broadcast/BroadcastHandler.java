package com.nd.hilauncherdev.launcher.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * Handles the broadcasts of one or more actions for LauncherBroadcastHelper.
 */
public interface BroadcastHandler {
    void onReceive(Context context, Intent intent);
}
