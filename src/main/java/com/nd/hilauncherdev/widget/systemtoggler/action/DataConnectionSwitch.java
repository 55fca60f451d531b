/*
 * Flips mobile data to the opposite of its current state through the device control helper.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Turns mobile data on or off.
 */
public class DataConnectionSwitch extends SwitchItem {

    public DataConnectionSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // Any exception from the toggle is taken as the device not supporting it, and the user
        // gets a toast saying so instead of a crash.
        try {
            DeviceControl.toggleMobileData(context, !SystemToggleUtils.isMobileDataOn(context));
        } catch (Exception e) {
            ToastUtils.show(context, R.string.this_machine_not_support);
        }
    }
}
