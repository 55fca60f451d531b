package com.nd.hilauncherdev.theme.config;

/**
 * The launcher's own tools that go into the kitset folder, as "package|class" for
 * ComponentResolver.
 */
public class ThemeComponents {
    public static final String[] COMPONENTS = {
            "com.dorado.android.launcher91|com.nd.hilauncherdev.myphone.battery.mybattery.MyBatteryActivity",
            "com.dorado.android.launcher91|com.nd.hilauncherdev.myphone.myfile.MyFileActivity",
            "com.dorado.android.launcher91|com.nd.hilauncherdev.myphone.appmanager.AppManagerMainActivity",
            "com.dorado.android.launcher91|com.nd.hilauncherdev.myphone.flashlight.FlashLightByScreenActivity"
    };
}
