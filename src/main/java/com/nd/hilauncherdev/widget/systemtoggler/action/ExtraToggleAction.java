/*
 * Runs a generic system setting toggle and turns any failure into a not-supported message.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

public class ExtraToggleAction extends SwitchItem {

    public ExtraToggleAction(ShortcutInfo appInfo) {
        super(appInfo);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // Any Exception from the toggle is caught here, so a device without support shows a
        // message rather than crashing the switch panel.
        try {
            SystemToggleUtils.toggleSetting(context);
        } catch (Exception e) {
            IntentUtils.showMessage(context, R.string.this_machine_not_support);
            e.printStackTrace();
        }
    }
}
