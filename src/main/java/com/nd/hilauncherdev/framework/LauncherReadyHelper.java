package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.content.Intent;

/**
 * Tells the app's other parts (widgets, plugins, services) that the home screen is up, with the
 * broadcast "<package>.LAUNCHER_READY" that only this app receives.
 */
public class LauncherReadyHelper {

    public static void onReady(Context launcher) {
        Intent ready = new Intent(launcher.getPackageName() + ".LAUNCHER_READY");
        ready.setPackage(launcher.getPackageName());
        launcher.sendBroadcast(ready);
    }
}
