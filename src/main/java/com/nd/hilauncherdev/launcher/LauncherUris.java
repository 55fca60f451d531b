package com.nd.hilauncherdev.launcher;

import android.net.Uri;

/**
 * Addresses of the launcher's content provider (LauncherProvider).
 */
public class LauncherUris {
    public static final String AUTHORITY = "com.dorado.android.launcher91.launcher";

    public static Uri getContentUri() {
        return Uri.parse("content://" + AUTHORITY);
    }

    /**
     * Every item on the desktop, the dock and in folders.
     */
    public static Uri getFavoritesUri() {
        return Uri.parse("content://" + AUTHORITY + "/" + LauncherProvider.TABLE_FAVORITES);
    }
}
