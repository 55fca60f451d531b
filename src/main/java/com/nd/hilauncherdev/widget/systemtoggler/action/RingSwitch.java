/*
 * Opens the system sound settings screen when toggled; nothing is changed here and the mode
 * argument is unused.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Opens the sound settings, where the ringtone is chosen.
 */
public class RingSwitch extends SwitchItem {

    public RingSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // The intent is an implicit settings action, so the system picks the screen that handles
        // it.
        IntentUtils.startActivitySafely(context, new Intent(Settings.ACTION_SOUND_SETTINGS));
    }
}
