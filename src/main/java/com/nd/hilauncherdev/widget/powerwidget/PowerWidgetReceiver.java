/*
 * Updates the power widget from battery broadcasts: an intent with a level sets the shared static
 * level and charging flag, the widget's text and cache, then redraws the battery view; every
 * broadcast refreshes the time.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * A battery reading (the system's or the battery service's) updates the level; every broadcast
 * the widget listens to updates the time.
 */
class PowerWidgetReceiver extends BroadcastReceiver {

    private final PowerWidgetView widget;

    PowerWidgetReceiver(PowerWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(BatteryManager.EXTRA_LEVEL)) {
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Level as a percent; e.g. 50 of scale 200 gives 25. A zero or negative scale counts
            // as 100.
            PowerWidgetView.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
            if (intent.hasExtra(BatteryManager.EXTRA_PLUGGED)) {
                // Without a plug extra the charging flag keeps its last value.
                PowerWidgetView.charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
            }
            widget.batteryText.setText(PowerWidgetView.batteryLevel + "%");
            widget.cachedLevel = PowerWidgetView.batteryLevel;
            widget.refreshBatteryView();
        }
        widget.refreshTimeText();
    }
}
