/*
 * Flips the large-capacity flag in the toggle preferences, writing the opposite of what
 * SystemToggleUtils currently reports.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Turns the large capacity setting on or off.
 */
public class LargeCapacitySwitch extends SwitchItem {

    public LargeCapacitySwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // Reads the state before writing, so two taps return the flag to its first value.
        SystemToggleUtils.getPreferences(context).edit()
                .putBoolean("largeCapacity", !SystemToggleUtils.isLargeCapacityEnabled()).commit();
    }
}
