package com.felink.android.launcher91.bi;

import android.app.Activity;
import android.os.Handler;

/** Stand-in for the statistics SDK's helper: it has nothing to collect here, so it asks for no permission. */
public class Utils {
    public static void showAskPermissionDialog(Activity activity, Handler handler) {
    }
}
