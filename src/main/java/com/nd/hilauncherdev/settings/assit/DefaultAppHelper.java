package com.nd.hilauncherdev.settings.assit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.app.activity.AppResolverSelectActivity;

/**
 * The default app chosen for each kind of intent the app chooser receives. A kind is known by the
 * intent's text (Intent.toString()) as the chooser gets it: aimed at the chooser, with NEW_TASK.
 * The saved choice is "package|class" under that text.
 */
public class DefaultAppHelper {
    private static final String PREFS = "default_apps";

    public static final String browserIntentA = chooserText(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com")));
    public static final String browserIntentB = chooserText(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")));
    public static final String browserIntentC = chooserText(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")).addCategory(Intent.CATEGORY_BROWSABLE));
    /** Any intent whose text holds web data is a browser intent. */
    public static final String browserIntentFragment = "dat=http";

    public static final String smsIntentA = chooserText(new Intent(Intent.ACTION_MAIN).setType("vnd.android-dir/mms-sms"));
    public static final String smsIntentB = chooserText(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:")));
    public static final String smsIntentC = chooserText(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")));

    private static String chooserText(Intent intent) {
        intent.setClassName(R.class.getPackage().getName(), AppResolverSelectActivity.class.getName());
        return intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).toString();
    }

    /** {package, class} saved for the intent text, or null. */
    public static String[] getDefaultApp(Context context, String intentString) {
        String value = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(intentString, null);
        return value == null ? null : value.split("\\|");
    }

    public static void saveDefaultApp(Context context, String packageName, String className, String intentString) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(intentString, packageName + "|" + className).commit();
    }
}
