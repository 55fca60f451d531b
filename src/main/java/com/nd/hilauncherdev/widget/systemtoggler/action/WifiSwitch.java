/*
 * Toggles Wi-Fi on or off by asking WifiManager for the reverse of its current state.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Turns Wi-Fi on or off.
 */
public class WifiSwitch extends SwitchItem {

    public WifiSwitch(ShortcutInfo info) {
        super(info);
    }

    /**
     * WifiManager comes from the application context rather than the one passed in; mode is
     * unused.
     */
    @Override
    public void onToggle(Context context, int mode) {
        ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
                .setWifiEnabled(!SystemToggleUtils.isWifiEnabled(context));
    }
}
