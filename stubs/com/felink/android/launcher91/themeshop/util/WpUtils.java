package com.felink.android.launcher91.themeshop.util;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;

/** Stand-in for the theme shop's wallpaper helpers. */
public class WpUtils {
    /** 1 when the device decodes WebP images with alpha (Android 4.3 and later), so servers may send them. */
    public static int webP() {
        return Build.VERSION.SDK_INT >= 18 ? 1 : 0;
    }

    /** Whether the intent opens the theme shop on its wallpaper tab. */
    public static boolean isWPIcon(Intent intent) {
        ComponentName c = intent == null ? null : intent.getComponent();
        return c != null && ThemeShopMainActivity.class.getName().equals(c.getClassName())
                && "wallpaper".equals(intent.getStringExtra("tab"));
    }
}
