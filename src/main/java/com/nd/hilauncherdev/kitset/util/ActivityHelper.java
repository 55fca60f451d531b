/*
 * Sets window flags on an activity: no title bar before content is set, a translucent status bar
 * only on KitKat and later, and a full-screen flag that hides the status bar. Each setter adds its
 * flag for one choice and clears it for the other, so repeated calls are harmless.
 */
package com.nd.hilauncherdev.kitset.util;

import android.app.Activity;
import android.view.Window;
import android.os.Build;
import android.view.WindowManager;

/**
 * Window styles: translucent status bar and shown/hidden status bar.
 */
public class ActivityHelper {

    /**
     * Decided by the platform version alone; the activity is not read.
     */
    public static boolean isTranslucentStatusBarSupported(Activity activity) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /** Before onCreate: the screen draws its own title bar. */
    public static void prepare(Activity activity) {
        // Must run before the content view is set, or the platform throws.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static void setWindowTranslucent(Activity activity, boolean translucent) {
        // Below KitKat the translucent flag does not exist, so nothing changes.
        if (!isTranslucentStatusBarSupported(activity)) {
            return;
        }
        if (translucent) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void setStatusBarShown(Activity activity, boolean shown) {
        if (shown) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
