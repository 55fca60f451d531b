package com.nd.hilauncherdev.launcher;

import android.content.Intent;

import com.nd.hilauncherdev.launcher.info.LauncherWidgetInfo;

/**
 * A launcher-made item placed on the desktop like a widget; tapping it starts its intent.
 */
public class CustomItemInfo extends LauncherWidgetInfo {
    public Intent intent;
}
