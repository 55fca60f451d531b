/*
 * Flips the torch of the first camera the camera manager lists, tracking its state in a shared
 * static flag that is mirrored to preferences rather than read back from the camera.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Turns the camera's torch on or off; a phone without one is told it cannot.
 */
public class FlashlightSwitch extends SwitchItem {

    public FlashlightSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        CameraManager camera = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        try {
            // Uses the first camera id; an empty list throws here and lands in the catch like any
            // other failure.
            camera.setTorchMode(camera.getCameraIdList()[0], !SystemToggleUtils.flashlightOn);
        } catch (Exception e) {
            ToastUtils.show(context, R.string.this_machine_not_support);
            // Returning before the flip leaves the flag and the stored value unchanged when the
            // torch could not be set.
            return;
        }
        SystemToggleUtils.flashlightOn = !SystemToggleUtils.flashlightOn;
        SystemToggleUtils.getPreferences(context).edit().putBoolean("widgetFlashLight", SystemToggleUtils.flashlightOn).commit();
    }
}
