package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;

import com.dorado.android.launcher91.R;

/**
 * Intents around this app's place on the phone: default home, rating, feedback, sharing.
 */
public class ContactIntentUtil {

    private static final String SMART_LOCK_SETTINGS = "com.baidu.screenlock.settings.action.PANDAHOMEV6_LOCKSETTING";

    private static Context pendingGuide;

    private static Intent homeIntent() {
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        return home;
    }

    public static boolean isDefaultLauncher(Context context) {
        ResolveInfo info = context.getPackageManager().resolveActivity(homeIntent(), 0);
        return info != null && info.activityInfo != null
                && context.getPackageName().equals(info.activityInfo.packageName);
    }

    /**
     * Another home screen is the default: the guide to make this one the default opens at the
     * next resume.
     */
    public static void showSetDefaultHomeGuide(Context context) {
        pendingGuide = context.getApplicationContext();
    }

    public static boolean hasPendingGuide() {
        return pendingGuide != null;
    }

    public static void showPendingGuide() {
        Context context = pendingGuide;
        pendingGuide = null;
        if (context != null && !isDefaultLauncher(context)) {
            IntentUtils.startActivitySafely(context, new Intent().setClassName(context,
                    "com.nd.hilauncherdev.readme.boot.BootSetDefaultLauncherActivity"));
        }
    }

    /** Opens the smart-lock app's settings. */
    public static void showSmartLockGuide(Context context) {
        IntentUtils.startActivitySafely(context, new Intent(SMART_LOCK_SETTINGS));
    }

    private static Intent marketIntent(Context context) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }

    /** The rating prompt only makes sense when a market app can open this app's page. */
    public static boolean shouldShowMark(Context context) {
        return !context.getPackageManager().queryIntentActivities(marketIntent(context), 0).isEmpty();
    }

    public static void openFeedback(Context context) {
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        mail.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.application_name));
        IntentUtils.startActivitySafely(context, mail);
    }

    /** Opens the current default home app's details, where its defaults are cleared. */
    public static void clearDefaultLauncher(Context context) {
        ResolveInfo info = context.getPackageManager().resolveActivity(homeIntent(), 0);
        if (info != null && info.activityInfo != null) {
            IntentUtils.startActivitySafely(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + info.activityInfo.packageName)));
        }
    }

    /** Lets the user pick the default home app. */
    public static void showDefaultLauncherChooser(Context context) {
        IntentUtils.startActivitySafely(context, new Intent(Settings.ACTION_HOME_SETTINGS));
    }

    /**
     * The lines of the readme ("what's new") list: the string array "readme_items", or null when
     * the app has none.
     */
    public static String[] getReadmeItems(Context context) {
        int id = context.getResources().getIdentifier("readme_items", "array", context.getPackageName());
        return id == 0 ? null : context.getResources().getStringArray(id);
    }

    public static void shareApp(Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.application_name)
                + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        IntentUtils.startActivitySafely(context, Intent.createChooser(send, context.getString(R.string.application_name)));
    }
}
