package com.nd.hilauncherdev.launcher.startup;

import android.graphics.Paint;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.launcher.Launcher;

/**
 * First thing Launcher.onCreate runs: makes the launcher and the application context reachable
 * through LauncherHolder.
 */
public class StartupInitializer {

    public static void init(Launcher launcher) {
        LauncherHolder.setApplicationContext(launcher.getApplicationContext());
        LauncherHolder.setLauncher(launcher);
        Paint p = new Paint();
        p.setTextSize(launcher.getResources().getDimensionPixelSize(R.dimen.text_size));
        LauncherHolder.defaultFontMeasureSize = p.getFontMetricsInt(null);
    }
}
