package com.nd.hilauncherdev.kitset.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Questions about running services.
 */
public class ServiceUtils {

    /** Whether the package's service of this class is running (the system lists the app's own). */
    public static boolean isServiceRunning(Context context, String packageName, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (packageName.equals(info.service.getPackageName()) && className.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
