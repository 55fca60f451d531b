/*
 * Runnable that posts a prebuilt notification under the id of the upgrade popup title string.
 * Reposting replaces the earlier notification, and it stays apart from the battery-flow one.
 */
package com.nd.hilauncherdev.myphone.battery.device;

import android.app.Notification;
import android.app.NotificationManager;

import com.dorado.android.launcher91.R;

final class NotifyVersionTask implements Runnable {

    final NotificationManager notificationManager;
    final Notification notification;

    NotifyVersionTask(NotificationManager notificationManager,
                     Notification notification) {
        this.notificationManager = notificationManager;
        this.notification = notification;
    }

    @Override
    public void run() {
        notificationManager.notify(R.string.launcher_about_upgrade_popwin_title_update, notification);
    }
}
