package com.nd.hilauncherdev.widget.systemtoggler.action;

import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * The brightness switch of the battery screen: steps the brightness like BrightnessSwitch.
 */
public class MyBatteryBrightnessSwitch extends BrightnessSwitch {

    public MyBatteryBrightnessSwitch(ShortcutInfo info) {
        super(info);
    }
}
