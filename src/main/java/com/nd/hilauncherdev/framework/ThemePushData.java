package com.nd.hilauncherdev.framework;

import android.graphics.Bitmap;

/**
 * The theme the server recommends: its id, its picture (may be null) and extra data kept with the
 * push.
 */
class ThemePushData {
    String themeId;
    Bitmap picture;
    String extra;
}
