/*
 * Moves the brightness mode one step per tap, reading the current mode and writing the next.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Steps the brightness: automatic, min, middle, max, lowest, then automatic again.
 */
public class BrightnessSwitch extends SwitchItem {

    public BrightnessSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        int current = SystemToggleUtils.getBrightnessMode(context);
        // Cycle -1, 1, 2, 3, 0, -1: e.g. 3 goes to 0, 0 to -1, -1 to 1, and 1 or 2 add one.
        SystemToggleUtils.setBrightnessMode(context, current == -1 ? 1 : current == 3 ? 0 : current == 0 ? -1 : current + 1);
    }
}
