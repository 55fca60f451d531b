/*
 * Flips location between high accuracy and off by writing the secure setting, then records the new
 * state in preferences; if the write is refused, the location settings screen opens instead.
 */
package com.nd.hilauncherdev.widget.systemtoggler.action;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggleUtils;
import com.nd.hilauncherdev.kitset.util.IntentUtils;
import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Turns location on or off; where the app may not, opens the location settings.
 */
public class GpsSwitch extends SwitchItem {

    public GpsSwitch(ShortcutInfo info) {
        super(info);
    }

    @Override
    public void onToggle(Context context, int mode) {
        // The target state is the opposite of what the utilities report now.
        boolean on = !SystemToggleUtils.isGpsEnabled(context);
        try {
            Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE,
                    on ? Settings.Secure.LOCATION_MODE_HIGH_ACCURACY : Settings.Secure.LOCATION_MODE_OFF);
        } catch (SecurityException e) {
            IntentUtils.startActivitySafely(context, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            // Returning here keeps "isGPSOn" unchanged, since the mode was not written.
            return;
        }
        SystemToggleUtils.getPreferences(context).edit().putBoolean("isGPSOn", on).commit();
    }
}
