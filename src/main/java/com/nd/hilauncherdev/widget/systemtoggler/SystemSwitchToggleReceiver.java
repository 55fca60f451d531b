/*
 * Gives subclasses one intent filter for the state-change broadcasts of Wi-Fi, Bluetooth, airplane
 * mode, ringer mode, location mode and network connectivity, so one receiver can hear them all;
 * what happens on receipt is left to each subclass.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

/**
 * Hears the system say that one of the switches changed state (Wi-Fi, Bluetooth, airplane mode,
 * ringer, location, mobile data).
 */
public abstract class SystemSwitchToggleReceiver extends BroadcastReceiver {

    /**
     * Builds a new filter on each call, so each registration gets its own.
     */
    public IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        filter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
        filter.addAction(LocationManager.MODE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return filter;
    }
}
