package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.app.admin.DevicePolicyManager;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Turns the screen off now; without the device admin right the user is told it cannot.
 */
public class OffScreenSwitch extends SwitchItem {

    public OffScreenSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        try {
            ((DevicePolicyManager) context.getSystemService(Context.DEVICE_POLICY_SERVICE)).lockNow();
        } catch (SecurityException e) {
            ToastUtils.show(context, R.string.this_machine_not_support);
        }
    }
}
