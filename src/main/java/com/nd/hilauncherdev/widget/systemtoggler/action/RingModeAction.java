/*
 * Flips the media volume between muted and a fixed level when the switch is toggled, ignoring the
 * mode argument.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;

public class RingModeAction extends SwitchItem {

    public RingModeAction(ShortcutInfo appInfo) {
        super(appInfo);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // Any positive level is set to 0, while a muted stream is set to level 7 rather than to
        // its previous value.
        if (DeviceControl.getMediaVolume(context) > 0) {
            DeviceControl.setMediaVolume(context, 0);
            ToastUtils.show(context, R.string.sys_slient_mode_disabled);
        } else {
            DeviceControl.setMediaVolume(context, 7);
            ToastUtils.show(context, R.string.sys_ring_mode_disabled);
        }
    }
}
