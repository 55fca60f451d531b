/*
 * Receives parsed ThemePushData as an Rx Action1 and shows it as a notification, using the context
 * held by the owning HomeGoBackListener. A theme with a picture gets an expandable big-picture
 * layout. Tapping opens ThemeDetailActivity for that theme id. The notification is posted under id
 * 1 and recorded through PushNotifHelper.recordPush as a type 1 message.
 */
package com.nd.hilauncherdev.framework;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.theme.activity.ThemeDetailActivity;
import com.nd.hilauncherdev.push.PushMessage;

import rx.functions.Action1;

class ThemePushListener implements Action1 {

    final HomeGoBackListener owner;

    ThemePushListener(HomeGoBackListener owner) {
        this.owner = owner;
    }

    @Override
    public void call(Object o) {
                // Any delivered object that is not ThemePushData fails this cast with a
                // ClassCastException.
                ThemePushData resList = (ThemePushData) o;
                showThemeNotification(resList);
            }

    public void showThemeNotification(ThemePushData themeData) {

        // A null or empty theme id means no notification and no record.
        if (TextUtils.isEmpty(themeData.themeId)) {
            return ;
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(owner.context);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);
        builder.setSmallIcon(R.drawable.logo);
        Bitmap largeIcon = BitmapFactory.decodeResource(owner.context.getResources(), R.drawable.logo);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(owner.context.getString(R.string.push_notif_theme_title));
        builder.setContentText(owner.context.getString(R.string.push_notif_theme_content));

        //展开通知
        if (themeData.picture != null) {
            // Without a picture the notification keeps its plain text layout.
            NotificationCompat.BigPictureStyle bigStyle = new NotificationCompat.BigPictureStyle();

            bigStyle.bigPicture(themeData.picture);
            bigStyle.setBigContentTitle(owner.context.getString(R.string.push_notif_theme_title));
            bigStyle.setSummaryText(owner.context.getString(R.string.push_notif_theme_content));
            builder.setStyle(bigStyle);
        }

        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(owner.context, ThemeDetailActivity.class);
        intent.putExtra("action_type", PushNotifHelper.ACTION_OPEN_THEME);
        // The detail activity receives the theme to open under the "themeid" extra.
        intent.putExtra("themeid", themeData.themeId);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // Request code 0 with FLAG_UPDATE_CURRENT means a later push's theme id replaces the
        // extras of the existing pending intent.
        PendingIntent contentIntent = PendingIntent.getActivity(owner.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        NotificationManager manager = (NotificationManager) owner.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 1 means a new theme notification replaces the previous theme one only.
        manager.notify(1, builder.build());

        PushMessage pm = new PushMessage();
        // Type 1 makes recordPush stamp the theme push time.
        pm.type = 1;
        pm.icon = "logo";
        pm.title = owner.context.getString(R.string.push_notif_theme_title);
        pm.text = owner.context.getString(R.string.push_notif_theme_content);
        pm.timestamp = System.currentTimeMillis();
        // The data's extra is copied so the stored record keeps it with the message.
        pm.extra = themeData.extra;
        pm.intentUri = intent.toUri(0);
        PushNotifHelper.recordPush(pm);
    }

        }
