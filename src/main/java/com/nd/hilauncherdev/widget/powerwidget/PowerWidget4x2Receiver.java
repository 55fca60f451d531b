/*
 * Updates the 4x2 widget from battery broadcasts. The battery service's own action applies all its
 * extras. Other broadcasts with a plugged extra only set charging. Any broadcast with a level sets
 * the percent text, and every broadcast refreshes the time text.
 */
package com.nd.hilauncherdev.widget.powerwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.nd.hilauncherdev.myphone.battery.mybattery.service.BatteryService;

/**
 * As PowerWidgetReceiver; the battery service's reading also brings the charge time and state.
 */
class PowerWidget4x2Receiver extends BroadcastReceiver {

    private final PowerWidgetView4x2 widget;

    PowerWidget4x2Receiver(PowerWidgetView4x2 widget) {
        this.widget = widget;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (BatteryService.ACTION_BATTERY_FILTER.equals(intent.getAction())) {
            widget.applyIntentExtras(intent);
        } else if (intent.hasExtra(BatteryManager.EXTRA_PLUGGED)) {
            // charging and batteryLevel are static and shared by every instance of the widget.
            PowerWidgetView4x2.charging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        }
        if (intent.hasExtra(BatteryManager.EXTRA_LEVEL)) {
            // A missing scale counts as 100, and a scale of zero or less also falls back to 100,
            // so the division never divides by zero.
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Integer math truncates: level 45 on scale 50 gives 90, and level 1 on scale 3 gives
            // 33.
            PowerWidgetView4x2.batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / (scale > 0 ? scale : 100);
            widget.batteryText.setText(PowerWidgetView4x2.batteryLevel + "%");
            widget.cachedLevel = PowerWidgetView4x2.batteryLevel;
            widget.refreshBatteryView();
        }
        // This runs on every broadcast, even one that carries no level.
        widget.refreshTimeText();
    }
}
