package com.nd.hilauncherdev.kitset.systemtoggler;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.IntentUtils;

/**
 * The phone's system switches and the tools beside them.
 */
public class SystemToggleUtils {

    /** Opens a QR code scanner app; without one the user is told no app can do it. */
    public static void openQrCodeScanner(Context context) {
        IntentUtils.startActivitySafely(context, new Intent("com.google.zxing.client.android.SCAN"));
    }
}
