package com.nd.hilauncherdev.dynamic.starter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Keeps a plugin's service bound for as long as the host lives, and holds the binder it gave.
 */
class PluginServiceConnection implements ServiceConnection {

    IBinder binder;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
    }
}
