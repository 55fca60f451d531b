/*
 * Opening this switch only delegates to SystemToggleUtils.openQrCodeScanner with the given
 * context; mode is ignored.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Opens a QR code scanner.
 */
public class TwoDimensionCodeSwitch extends SwitchItem {

    public TwoDimensionCodeSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // No state is read or stored here.
        SystemToggleUtils.openQrCodeScanner(context);
    }
}
