/*
 * Flips the system accelerometer rotation setting and mirrors the new value in the launcher's
 * preferences.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Turns screen auto-rotation on or off.
 */
public class AutoRotateSwitch extends SwitchItem {

    public AutoRotateSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        boolean on = !SystemToggleUtils.isAutoRotateEnabled(context);
        // 1 turns rotation on, 0 off; writing this needs the permission to change system settings.
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, on ? 1 : 0);
        // Stored under "autoRotate" only after the system write.
        SystemToggleUtils.getPreferences(context).edit().putBoolean("autoRotate", on).commit();
    }
}
