/*
 * Posts local notifications for cleaner tips and news, requests theme recommendations over HTTP,
 * and records each push. Each show method builds a NotificationCompat notification, posts it under
 * a fixed id (0 for cleaner, 2 for news; ThemePushListener uses 1), then hands a PushMessage to
 * recordPush. recordPush stores the message, posts an event on RxEventBus and stamps the per-type
 * and last push times in AppSettings. The theme request's response goes to HomeGoBackListener.
 * mergeBitmaps joins two bitmaps side by side at a common height.
 */
package com.nd.hilauncherdev.framework;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.app.NotificationCompat;

import com.dorado.android.launcher91.R;
import com.felink.android.launcher91.themeshop.util.WpUtils;
import com.felink.http.Corgi;
import com.felink.http.core.builder.LauncherBuilder;
import com.felink.location.util.LocSP;
import com.nd.hilauncherdev.kitset.config.AppSettings;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.push.PushMessage;
import com.nd.hilauncherdev.push.PushStore;
import com.nd.hilauncherdev.rxjava.RxEvent;
import com.nd.hilauncherdev.rxjava.RxEventBus;
import com.nd.hilauncherdev.widget.cleaner.PushNotifCleanerResultActivity;

public class PushNotifHelper {

    /**
     * Put under the "not_action" extra of the news intent; that key equals NOT_ACTION.
     */
    public final static String SHOW_TOPMENU = "show_topmenu";
    public final static String NOT_ACTION = "not_action";

    /**
     * Values for the "action_type" extra; the cleaner intent also sends ACTION_OPEN_THEME.
     */
    public final static int ACTION_OPEN_ACTIVITY = 0;
    public final static int ACTION_OPEN_THEME = 1;
    public final static int ACTION_OPEN_NEWS = 2;

    public final static void showCleanerNotification(Context context) {
        // With a null context nothing is posted or recorded.
        if (context == null) return;

        String tip = pickBubbleTip(context);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        // DEFAULT_ALL uses the default sound, vibration and lights; auto-cancel dismisses the
        // notification on tap; only-alert-once stops updates under the same id from alerting
        // again.
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);
        builder.setSmallIcon(R.drawable.logo);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.logo));

        builder.setContentTitle(context.getString(R.string.push_notif_cleaner_title));
        builder.setContentText(tip);

        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(context, PushNotifCleanerResultActivity.class);
        intent.putExtra("action_type", PushNotifHelper.ACTION_OPEN_THEME);
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK clears any
        // existing task of that activity first.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        builder.setContentIntent(contentIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 0 means a new cleaner notification replaces the previous one without touching the
        // theme (1) or news (2) notifications.
        manager.notify(0, builder.build());

        PushMessage pm = new PushMessage();
        // Type 0 makes recordPush stamp the cleaner push time.
        pm.type = 0;
        pm.icon = "logo";
        pm.title = context.getString(R.string.push_notif_cleaner_title);
        pm.text = tip;
        // The intent is stored as a URI string, a form Intent.parseUri can read back.
        pm.intentUri = intent.toUri(0);
        pm.timestamp = System.currentTimeMillis();
        PushNotifHelper.recordPush(pm);
    }

    static void recordPush(PushMessage pm) {
        // The message is saved before subscribers are told, so a subscriber reacting to PUSH_NOTIF
        // can already find it in the store.
        PushStore.getInstance().save(pm);
        RxEventBus.getInstance().post(RxEvent.PUSH_NOTIF);
        // The type picks which per-type time is set; any other type updates only the last push
        // time.
        if (pm.type == 0) {
            AppSettings.getInstance().setCleanerPushTime(pm.timestamp);
        } else if (pm.type == 1) {
            AppSettings.getInstance().setThemePushTime(pm.timestamp);
        } else if (pm.type == 2) {
            AppSettings.getInstance().setNewsPushTime(pm.timestamp);
        }
        AppSettings.getInstance().setLastPushTime(pm.timestamp);
    }

    private static String pickBubbleTip(Context context) {
        String tip = "";
        if (context == null) {
            return tip;
        }

        String[] tips = context.getResources().getStringArray(R.array.cleaner_widget_bubble_tip_array);
        // Math.random lies in [0,1), so the index runs from 0 to length-1; with 5 tips, 0.73 gives
        // index 3.
        int tipIndex = (int) (Math.random() * tips.length);
        tip = tips[tipIndex];
        return tip;
    }

    /**
     * 请求主题推荐数据
     */
    public static void fetchThemeRecommendations(final Context context) {
        try {
        	// The theme push time is stamped before the request is built, so it stays set even if
        	// the request throws below.
        	AppSettings.getInstance().setThemePushTime(System.currentTimeMillis());
            LauncherBuilder builder = (LauncherBuilder) Corgi.hw(context)
                    .url("http://api.themeshop.example/action.ashx/themeaction/2030");
            // The start date is the current time in milliseconds, sent as a decimal string.
            builder.addBodyParameter("startdate", System.currentTimeMillis() + "");
            builder.addBodyParameter("restype", "20004");
            builder.addBodyParameter("country", LocSP.getInstance(context).getCountryCode());
            builder.addBodyParameter("GetWebp", WpUtils.webP()+"");
            builder.addBodyParameter("mo","0");

            // The request runs asynchronously, and HomeGoBackListener handles the response with
            // the same context.
            builder.build().enqueue(new HomeGoBackListener(context));
        } catch ( Exception e ) {
            // Any exception from building or queueing the request is only printed, and the method
            // returns normally.
            e.printStackTrace();
        }
    }

    static Bitmap mergeBitmaps(Bitmap b1, Bitmap b2, boolean max) {
        // Returns null if either input is null or recycled.
        if (b1 == null || b1.isRecycled() || b2 == null || b2.isRecycled()) {
            return null;
        }

        // h is the taller height when max is true, otherwise the shorter; heights 100 and 60 give
        // 100 with max and 60 without.
        int h = 0;
        if (max) {
            h = (b1.getHeight() > b2.getHeight()) ? b1.getHeight() : b2.getHeight();
        } else {
            h = (b1.getHeight() < b2.getHeight()) ? b1.getHeight() : b2.getHeight();
        }

        Bitmap compressB1 = b1;
        Bitmap compressB2 = b2;
        //高度一致
        if (b1.getHeight() != h) {
            compressB1 = Bitmap.createScaledBitmap(b1, (int)(b1.getWidth() * 1.0f / b1.getHeight() * h), h, false);
        } else if (b2.getHeight() != h) {
            compressB2 = Bitmap.createScaledBitmap(b2, (int)(b2.getWidth() * 1.0f / b2.getHeight() * h), h, false);
        }

        int w = compressB1.getWidth() + compressB2.getWidth();
        // The canvas is as wide as both bitmaps together; b1 is drawn from the left edge and b2
        // starts where b1 ends, so with the widths above the result is 280x100.
        Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Rect left = new Rect(0, 0, compressB1.getWidth(), compressB1.getHeight());
        Rect center = new Rect(0, 0, compressB2.getWidth(), compressB2.getHeight());
        Rect right = new Rect(compressB1.getWidth(), 0, w, h);
        canvas.drawBitmap(compressB1, left, left, null);
        canvas.drawBitmap(compressB2, center, right, null);
        return newBitmap;
    }

    public final static void showNewsNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        builder.setOnlyAlertOnce(true);
        builder.setSmallIcon(R.drawable.logo);

        Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo);
        builder.setLargeIcon(largeIcon);
        builder.setContentTitle(context.getString(R.string.push_notif_news_title));
        String text = String.format(context.getString(R.string.push_notif_news_content), context.getString(R.string.application_name));
        builder.setContentText(text);

        // Create an explicit intent for an Activity in your app
        Intent intent = new Intent(context, Launcher.class);
        // The literal 1 has the same value as ACTION_OPEN_THEME.
        intent.putExtra("action_type", 1);
        intent.setAction(Intent.ACTION_MAIN);
        intent.putExtra("not_action", PushNotifHelper.SHOW_TOPMENU);

        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take this intent's extras.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 2 keeps the news notification apart from the cleaner (0) and theme (1) notifications.
        manager.notify(2, builder.build());

        PushMessage pm = new PushMessage();
        // Type 2 makes recordPush stamp the news push time.
        pm.type = 2;
        pm.icon = "logo";
        pm.title = context.getString(R.string.push_notif_news_title);
        pm.text = text;
        pm.timestamp = System.currentTimeMillis();
        pm.intentUri = intent.toUri(0);
        PushNotifHelper.recordPush(pm);
    }
}
