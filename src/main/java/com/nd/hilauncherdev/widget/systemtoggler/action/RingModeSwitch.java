/*
 * Toggles the ringer between silent and normal through AudioManager and saves the new mode in the
 * toggle preferences.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.media.AudioManager;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Switches the ringer between silent and normal.
 */
public class RingModeSwitch extends SwitchItem {

    public RingModeSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // Only silent leads to normal; any other current mode, vibrate included, goes to silent.
        int ringerMode = SystemToggleUtils.getRingerMode(context) == AudioManager.RINGER_MODE_SILENT
                ? AudioManager.RINGER_MODE_NORMAL : AudioManager.RINGER_MODE_SILENT;
        ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(ringerMode);
        // Stores the mode just set, not one read back from the system.
        SystemToggleUtils.getPreferences(context).edit().putInt("ringer_mode", ringerMode).commit();
    }
}
