package com.nd.hilauncherdev.widget.powerwidget;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;

/**
 * A tap on the battery bar or the time opens the battery screen.
 */
class PowerWidgetTimeClickListener implements View.OnClickListener {

    private final PowerWidgetView widget;

    PowerWidgetTimeClickListener(PowerWidgetView widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(widget.context, MyBatteryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        widget.context.startActivity(intent);
    }
}
