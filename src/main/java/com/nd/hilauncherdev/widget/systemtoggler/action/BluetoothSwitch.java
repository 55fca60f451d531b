/*
 * Flips Bluetooth through the default adapter, disabling it when enabled and enabling it
 * otherwise.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.bluetooth.BluetoothAdapter;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Turns Bluetooth on or off; does nothing on a phone without it.
 */
public class BluetoothSwitch extends SwitchItem {

    public BluetoothSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A null adapter means the device has no Bluetooth, so the tap does nothing.
        if (adapter != null) {
            if (SystemToggleUtils.isBluetoothEnabled()) {
                // Both calls only start the change; the adapter reports completion later through
                // its state broadcast.
                adapter.disable();
            } else {
                adapter.enable();
            }
        }
    }
}
