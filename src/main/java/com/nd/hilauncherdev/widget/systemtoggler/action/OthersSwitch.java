/*
 * Opens the detail activity that lists all switches when this switch is toggled; the mode argument
 * is not used.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.widget.systemtoggler.SystemSwitchDetailActivity;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Opens the panel with every switch.
 */
public class OthersSwitch extends SwitchItem {

    public OthersSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // The intent names SystemSwitchDetailActivity explicitly, so it resolves within this app.
        IntentUtils.startActivitySafely(context, new Intent(context, SystemSwitchDetailActivity.class));
    }
}
