/*
 * Registers each receiver on the context given to it and remembers that context, so unregister and
 * unregisterAll can undo it. Every method locks on the single shared instance.
 */
package com.nd.hilauncherdev.launcher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the receivers registered for the launcher, so they can all be unregistered when it goes.
 */
public class BroadcastReceiverManager {
    private static BroadcastReceiverManager instance;
    /**
     * Unregistering must use the context the receiver was registered on.
     */
    private final Map<BroadcastReceiver, Context> receivers = new HashMap<BroadcastReceiver, Context>();

    public static synchronized BroadcastReceiverManager getInstance() {
        if (instance == null) {
            instance = new BroadcastReceiverManager();
        }
        return instance;
    }

    public synchronized void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // A receiver already held is not registered again, so a second filter for it is ignored.
        if (!receivers.containsKey(receiver)) {
            context.registerReceiver(receiver, filter);
            receivers.put(receiver, context);
        }
    }

    public synchronized void unregister(BroadcastReceiver receiver) {
        // Removed first, so the receiver is forgotten even when the context rejects it.
        Context context = receivers.remove(receiver);
        try {
            if (context != null) {
                context.unregisterReceiver(receiver);
            }
        } catch (IllegalArgumentException e) {
            // Already gone with the context it was registered on.
        }
    }

    public synchronized void unregisterAll() {
        // A copy is walked because unregister removes keys from the map.
        for (BroadcastReceiver receiver : new ArrayList<BroadcastReceiver>(receivers.keySet())) {
            unregister(receiver);
        }
    }
}
