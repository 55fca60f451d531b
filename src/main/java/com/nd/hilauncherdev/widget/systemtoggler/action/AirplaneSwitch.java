/*
 * Flips airplane mode by writing the global setting and announcing the change; if the write throws
 * a security exception, the airplane mode settings screen opens instead.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Turns airplane mode on or off; where the app may not, opens the airplane mode settings.
 */
public class AirplaneSwitch extends SwitchItem {

    public AirplaneSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        boolean on = !SystemToggleUtils.isAirplaneModeOn(context);
        try {
            Settings.Global.putInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, on ? 1 : 0);
            // Tells receivers the mode changed, with the new state in the "state" extra; it is
            // sent only after the write succeeded.
            context.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED).putExtra("state", on));
        } catch (SecurityException e) {
            IntentUtils.startActivitySafely(context, new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
        }
    }
}
