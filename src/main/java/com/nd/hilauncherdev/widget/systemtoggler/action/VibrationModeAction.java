/*
 * Toggles vibration when the switch is pressed: the press is logged first, then two device
 * settings decide which way to switch.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.media.AudioManager;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;

public class VibrationModeAction extends SwitchItem {

    public VibrationModeAction(ShortcutInfo appInfo) {
        super(appInfo);
    }

    @Override
    public void onToggle(Context context, int mode) {
        //统计代码
        HiAnalytics.submitEvent(context, 61700414, Integer.toString(mode));

        boolean bVibrate = DeviceControl.getVibrateSetting2(context) == AudioManager.VIBRATE_SETTING_ON;
        boolean isVibrateMode = DeviceControl.getRingerMode2(context) == AudioManager.RINGER_MODE_VIBRATE;
        // Vibration counts as on if either the vibrate setting is on or the ringer is in vibrate
        // mode; it is turned on only when both are off.
        if (isVibrateMode || bVibrate) {
            DeviceControl.toggleRinger(context, false);
            ToastUtils.show(context, R.string.sys_virbation_mode_disabled);
        } else {
            DeviceControl.toggleRinger(context, true);
            ToastUtils.show(context, R.string.sys_virbation_mode_enabled);
        }
    }
}
