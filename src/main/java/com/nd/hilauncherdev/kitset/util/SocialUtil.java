package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorado.android.launcher91.R;

/**
 * Opens the social networks and the mail app from the contact entries.
 */
public class SocialUtil {

    public static void openFacebook(Context context) {
        IntentUtils.openUri(context, "https://www.facebook.com/");
    }

    public static void openGooglePlus(Context context) {
        IntentUtils.openUri(context, "https://plus.google.com/");
    }

    public static void openInstagram(Context context) {
        IntentUtils.openUri(context, "https://www.instagram.com/");
    }

    /** A new mail about this app; the user gives the address. */
    public static void sendEmail(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.application_name));
        IntentUtils.startActivitySafely(context, intent);
    }
}
