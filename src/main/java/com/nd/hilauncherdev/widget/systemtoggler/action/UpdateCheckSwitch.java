/*
 * Starts a launcher update check through UpdateChecker when the switch is opened; mode is ignored.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.os.Handler;

import com.nd.hilauncherdev.upgrade.UpdateChecker;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Checks for a new version of the launcher.
 */
public class UpdateCheckSwitch extends SwitchItem {

    public UpdateCheckSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // A new Handler is made on each tap, bound to the calling thread's looper.
        UpdateChecker.checkForUpdate(context, new Handler(), true);
    }
}
