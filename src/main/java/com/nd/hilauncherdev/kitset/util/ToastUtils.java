/*
 * Shows short toasts and posts notifications whose tap starts an activity or sends a broadcast.
 * Every notification path ends in notify, which chooses the notification id, the channel and the
 * tap action. Posting again with the same id replaces the notification already shown.
 */
package com.nd.hilauncherdev.kitset.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.Toast;

import com.dorado.android.launcher91.R;

/**
 * Short messages to the user: toasts, and notifications that open something when tapped.
 */
public class ToastUtils {

    public static void show(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showNotification(Context context, int icon, int title, int text, Intent intent) {
        showNotification(context, icon, title, text, intent, null);
    }

    /** Posted under the title's resource id, so it can be cancelled by that id. */
    public static void showNotification(Context context, int icon, int title, int text, Intent intent, Bitmap largeIcon) {
        // The title's resource id doubles as the notification id.
        notify(context, title, icon, context.getText(title), context.getText(text), intent, largeIcon, false);
    }

    public static void showNotification(Context context, int icon, String title, String text, Intent intent, boolean ongoing) {
        // The title's hash is the id, so texts with the same title replace each other, and so can
        // two different titles that happen to share a hash.
        notify(context, title.hashCode(), icon, title, text, intent, null, ongoing);
    }

    /** A tap opens the intent's activity, or sends it as a broadcast when no activity takes it. */
    private static void notify(Context context, int id, int icon, CharSequence title, CharSequence text,
                               Intent intent, Bitmap largeIcon, boolean ongoing) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        // From API 26 a notification needs a channel, so the same "launcher" channel is created
        // before each post.
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel("launcher", context.getText(
                    R.string.application_name), NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(context, "launcher");
        } else {
            b = new Notification.Builder(context);
        }
        // The id is also the request code, so taps for different ids keep separate pending
        // intents; NEW_TASK is added to the given intent itself, since the activity starts outside
        // any activity.
        PendingIntent pi = intent.resolveActivity(context.getPackageManager()) != null
                ? PendingIntent.getActivity(context, id, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0)
                : PendingIntent.getBroadcast(context, id, intent, 0);
        // Ongoing notifications stay after a tap, while other notifications go away when tapped.
        b.setSmallIcon(icon).setContentTitle(title).setContentText(text).setTicker(text)
                .setContentIntent(pi).setOngoing(ongoing).setAutoCancel(!ongoing);
        if (largeIcon != null) {
            b.setLargeIcon(largeIcon);
        }
        nm.notify(id, b.build());
    }
}
