package com.nd.hilauncherdev.kitset.util;

import android.content.Intent;
import android.net.Uri;

import com.nd.hilauncherdev.launcher.info.ShortcutInfo;

/**
 * Builds the intents the home screen starts from stored items.
 */
public class IntentDataUtil {

    private static final IntentDataUtil INSTANCE = new IntentDataUtil();

    public static IntentDataUtil getInstance() {
        return INSTANCE;
    }

    /** A copy of the item's intent that starts in its own task; null when the item has none. */
    public Intent buildLaunchIntent(ShortcutInfo info) {
        if (info.intent == null) {
            return null;
        }
        Intent intent = new Intent(info.intent);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /** Points a browser intent at the url; null leaves it with no address. */
    public static void setDefaultUrl(Intent intent, String url) {
        intent.setData(url == null ? null : Uri.parse(url));
    }
}
