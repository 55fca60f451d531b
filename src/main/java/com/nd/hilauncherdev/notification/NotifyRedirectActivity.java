package com.nd.hilauncherdev.notification;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.myphone.battery.device.DeviceControl;
import com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity;

/**
 * Where a tap in the battery notification goes, by the "app" extra: the battery screen, the
 * phone's settings, or (toolbox, or no extra) the home screen.
 */
public class NotifyRedirectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String app = getIntent().getStringExtra("app");
        Intent intent;
        if (DeviceControl.BATTERY_TARGET.equals(app)) {
            intent = new Intent(this, MyBatteryActivity.class);
        } else if (DeviceControl.SETTINGS_TARGET.equals(app)) {
            intent = new Intent(Settings.ACTION_SETTINGS);
        } else {
            intent = new Intent(this, Launcher.class);
        }
        startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        finish();
    }
}
