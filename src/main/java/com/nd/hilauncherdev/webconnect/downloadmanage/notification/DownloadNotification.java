/*
 * Posts and cancels download notifications through NotificationManager under the caller's id, so a
 * failure or cancel with the same id replaces or removes that download's progress notification.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;

import com.dorado.android.launcher91.R;

/**
 * The status-bar notification of a download: progress while it runs, or its failure.
 */
public class DownloadNotification {

	public static void showProgress(Context context, int id, String title, String text, int progress, PendingIntent intent) {
		// A progress of 0 or less shows an indeterminate bar; the notification is ongoing so it
		// cannot be swiped away while the download runs.
		Notification.Builder builder = new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(title).setContentText(text).setProgress(100, progress, progress <= 0)
				.setOngoing(true).setContentIntent(intent);
		manager(context).notify(id, builder.getNotification());
	}

	public static void showFailure(Context context, int id, String title, PendingIntent intent) {
		// Unlike the progress notification, the failure notification is not ongoing and closes
		// itself when tapped.
		Notification.Builder builder = new Notification.Builder(context).setSmallIcon(android.R.drawable.stat_notify_error)
				.setContentTitle(title).setContentText(context.getString(R.string.common_download_failed))
				.setAutoCancel(true).setContentIntent(intent);
		manager(context).notify(id, builder.getNotification());
	}

	public static void cancel(Context context, int id) {
		manager(context).cancel(id);
	}

	private static NotificationManager manager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
