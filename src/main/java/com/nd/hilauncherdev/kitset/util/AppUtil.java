package com.nd.hilauncherdev.kitset.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Installed apps and the intents that launch them, from the PackageManager.
 */
public class AppUtil {

    public static boolean isAppInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The package's launcher entry, or null when it has none. */
    public static Intent getLaunchIntent(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName);
    }

    /** The intent a home screen stores for an app icon. */
    public static Intent getLaunchIntent(ComponentName component) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setComponent(component);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return intent;
    }

    /** Rewrites an app intent into the stored launcher form; null stays null. */
    public static Intent normalizeIntent(Intent intent) {
        return intent == null || intent.getComponent() == null ? intent : getLaunchIntent(intent.getComponent());
    }

    /** Every MAIN/LAUNCHER activity on the device. */
    public static List<ResolveInfo> getLauncherActivities(PackageManager pm) {
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        return pm.queryIntentActivities(main, 0);
    }

    public static ResolveInfo resolveActivity(Intent intent, PackageManager pm) {
        return intent == null ? null : pm.resolveActivity(intent, 0);
    }
}
