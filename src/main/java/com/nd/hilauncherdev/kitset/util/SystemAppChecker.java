/*
 * Checks whether an app is a system app, and opens an installed app or else offers its market
 * page.
 */
package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

public class SystemAppChecker {

    public static boolean isSystemApp(ApplicationInfo info) {
        // A null info counts as not a system app.
        return info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /** Opens the app when installed, else its page in the market (titled for the chooser). */
    public static void launchOrDownload(Context context, String packageName, String title) {
        Intent launch = AppUtil.getLaunchIntent(context, packageName);
        // No launch intent means the app cannot be opened, so the market page is offered in a
        // chooser.
        if (launch == null) {
            launch = Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)), title);
        }
        // Failures end in a toast, not an exception.
        IntentUtils.startActivitySafely(context, launch);
    }
}
