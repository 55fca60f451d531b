package com.nd.hilauncherdev.launcher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.nd.hilauncherdev.launcher.Launcher;

import java.util.HashMap;
import java.util.Map;

/**
 * Launcher-side reactions tied to the broadcasts it gets.
 */
public class LauncherBroadcastHelper extends BroadcastReceiver {
    private final Map<String, BroadcastHandler> handlers = new HashMap<String, BroadcastHandler>();

    /** Broadcasts of this action go to the handler once registered. */
    public void addHandler(String action, BroadcastHandler handler) {
        handlers.put(action, handler);
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        for (String action : handlers.keySet()) {
            filter.addAction(action);
        }
        BroadcastReceiverManager.getInstance().register(context, this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        BroadcastHandler handler = handlers.get(intent.getAction());
        if (handler != null) {
            handler.onReceive(context, intent);
        }
    }

    /**
     * The launcher left the screen: the add-boot panel is put away so that the next return shows
     * the desktop.
     */
    public static void onLauncherStop(Launcher launcher) {
        if (launcher.isAddBootShown()) {
            launcher.hideAddBootView(false);
        }
    }
}
