package com.nd.hilauncherdev.notification;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Upgrade step of version 5999: notifications posted by the older version lead to screens that
 * changed, so they are cleared.
 */
public class NotificationUpgradeHelper {

    public static void upgrade(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }
}
