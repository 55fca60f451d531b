/*
 * Opens the system date and time settings screen through the launch helper when the cell is
 * tapped; the given context starts it and the mode is not used.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Opens the date and time settings.
 */
public class ClockSwitch extends SwitchItem {

    public ClockSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        IntentUtils.startActivitySafely(context, new Intent(Settings.ACTION_DATE_SETTINGS));
    }
}
