package com.nd.hilauncherdev.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.dorado.android.launcher91.R;

/**
 * Builds the app's notifications, on its "launcher" channel where the system has channels.
 */
public class NotificationBuilder {

    private final Notification.Builder builder;

    public NotificationBuilder(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel("launcher", context.getText(R.string.application_name),
                            NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "launcher");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.logo_mini);
    }

    public NotificationBuilder setTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public NotificationBuilder setText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public NotificationBuilder setWhen(long when) {
        builder.setWhen(when);
        return this;
    }

    public NotificationBuilder setPriority(int priority) {
        builder.setPriority(priority);
        return this;
    }

    public Notification build() {
        return builder.build();
    }
}
