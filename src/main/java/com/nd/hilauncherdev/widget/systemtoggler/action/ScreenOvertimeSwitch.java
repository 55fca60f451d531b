/*
 * Advances the screen-off timeout to the next of seven presets, wrapping to the first, and saves
 * the new index in the toggle preferences.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.myphone.battery.device.BatteryOvertimeUtils;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Steps the screen-off time through 15s, 30s, 1m, 2m, 5m, 10m and 15m, then 15s again.
 */
public class ScreenOvertimeSwitch extends SwitchItem {

    public ScreenOvertimeSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // For example, index 6 gives (6 + 1) % 7 = 0, back to the first preset, while index 2
        // gives 3.
        int next = (BatteryOvertimeUtils.getOvertimeIndex(DeviceControl.getScreenOffTimeout(context)) + 1) % 7;
        DeviceControl.setScreenOffTimeout(context, BatteryOvertimeUtils.toTimeoutValue(next));
        // Stores the index, not the timeout value.
        SystemToggleUtils.getPreferences(context).edit().putInt("screenOvertime", next).commit();
    }
}
