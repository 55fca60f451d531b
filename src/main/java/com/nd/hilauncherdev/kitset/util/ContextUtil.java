package com.nd.hilauncherdev.kitset.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.config.AppSettings;

import java.util.Locale;
import android.view.ViewGroup;
import android.widget.TextView;

public class ContextUtil {

    /** The dock helper keeps the dock clear of an on-screen navigation bar; only such devices need it. */
    public static boolean supportsDockbarHelper(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }

    /** True once the launcher has finished its first start. */
    public static boolean isSetupDone(Context context) {
        return AppSettings.getInstance().isStartupCompleted();
    }

    /** The prime build shows a one-page first-run guide. */
    public static boolean isPrimeReadme(Context context) {
        return context.getResources().getBoolean(R.bool.show_prime_recommend);
    }

    /** Special devices get the compact default layout and their own first-run hints. */
    public static boolean isSpecialDevice(Context context) {
        return NetworkUtils.isSpecialRom();
    }

    /** The full-screen folder's bottom bar (lock, recommended apps) stays hidden on special devices. */
    public static boolean shouldHideBottomLayout(Context context) {
        return isSpecialDevice(context);
    }

    /** The phone can call and text; the communication settings need it. */
    public static boolean isSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    /** Lays the view out in the reading direction of the current language. */
    public static void adjustView(View view) {
        view.setLayoutDirection(TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()));
    }

    /** Redraws the view so it picks up the current theme's resources. */
    public static void applyTheme(View view) {
        view.requestLayout();
        view.invalidate();
    }

    /** Gives the texts under view the launcher's text look and redraws them. */
    public static void refreshPaint(View view) {
        if (view instanceof TextView) {
            PaintUtils.refreshPaint(((TextView) view).getPaint());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                refreshPaint(((ViewGroup) view).getChildAt(i));
            }
        }
        view.invalidate();
    }

    /** A context that can still show windows: not a finishing or destroyed activity. */
    public static boolean isValidContext(Context context) {
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            return !a.isFinishing() && !a.isDestroyed();
        }
        return context != null;
    }

    /** "MM-dd HH:mm" for a time in milliseconds. */
    public static String formatTime(long time) {
        return DateFormat.format("MM-dd HH:mm", time).toString();
    }
}
