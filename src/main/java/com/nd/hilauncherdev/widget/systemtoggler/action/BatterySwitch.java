/*
 * Opens the battery screen when the cell is tapped.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Opens the battery screen.
 */
public class BatterySwitch extends SwitchItem {

    public BatterySwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // The activity is named by a class-name string in this app's package, so a renamed
        // activity is not caught at compile time.
        IntentUtils.startActivitySafely(context,
                new Intent().setClassName(context, "com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity"));
    }
}
