/*
 * Flips haptic feedback in the system settings and mirrors the new state in the toggle
 * preferences.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Turns the vibration on touch on or off.
 */
public class TactilityReactionSwitch extends SwitchItem {

    public TactilityReactionSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // on is true when feedback is currently off; a missing setting reads as 0, so it turns on.
        boolean on = Settings.System.getInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 0;
        Settings.System.putInt(context.getContentResolver(), Settings.System.HAPTIC_FEEDBACK_ENABLED, on ? 1 : 0);
        // The saved flag is the new state.
        SystemToggleUtils.getPreferences(context).edit().putBoolean("tactilityReaction", on).commit();
    }
}
