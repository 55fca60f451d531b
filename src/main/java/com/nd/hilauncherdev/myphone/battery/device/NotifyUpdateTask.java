/*
 * Runnable that posts a prebuilt notification when run, so a caller can queue the post on another
 * thread or handler.
 */
package com.nd.hilauncherdev.myphone.battery.device;

import android.app.Notification;
import android.app.NotificationManager;

import com.dorado.android.launcher91.R;

final class NotifyUpdateTask implements Runnable {

    final NotificationManager notificationManager;
    final Notification notification;

    NotifyUpdateTask(NotificationManager notificationManager,
                     Notification notification) {
        this.notificationManager = notificationManager;
        this.notification = notification;
    }

    @Override
    public void run() {
        // The layout id serves as the notification id, so each run replaces the earlier
        // notification instead of adding another.
        notificationManager.notify(R.layout.battery_flow_notification, notification);
    }
}
