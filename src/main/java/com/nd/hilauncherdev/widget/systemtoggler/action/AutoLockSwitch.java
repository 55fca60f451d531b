/*
 * Flips the launcher's own auto lock screen flag, kept in its preferences; no system setting is
 * touched.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Turns the launcher's own auto lock screen on or off.
 */
public class AutoLockSwitch extends SwitchItem {

    public AutoLockSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // Reads the current flag and writes its opposite under "autoLockScreen"; commit writes it
        // before returning.
        SystemToggleUtils.getPreferences(context).edit()
                .putBoolean("autoLockScreen", !SystemToggleUtils.isAutoLockEnabled(context)).commit();
    }
}
