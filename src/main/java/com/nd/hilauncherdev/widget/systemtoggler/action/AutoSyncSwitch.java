/*
 * Flips the master auto-sync switch shared by all accounts, reading its current state through the
 * toggle utilities; context and mode are not used.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.content.ContentResolver;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Turns the automatic sync of accounts on or off.
 */
public class AutoSyncSwitch extends SwitchItem {

    public AutoSyncSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        ContentResolver.setMasterSyncAutomatically(!SystemToggleUtils.isAutoSyncEnabled());
    }
}
