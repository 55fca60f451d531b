package com.nd.hilauncherdev.datamodel;

import android.app.ActivityThread;
import android.content.Context;
import android.graphics.Bitmap;

import com.nd.hilauncherdev.kitset.util.ContextUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.scene.HomeSceneUtil;
import com.nd.hilauncherdev.settings.SettingsManager;
import com.nd.hilauncherdev.theme.ThemeApplier;

import java.util.Locale;

/**
 * Process-wide state: the running launcher, the application context and shared caches.
 */
public class LauncherHolder {
    public static final String THEME_DIR = LauncherPaths.THEME_DIR;
    public static final String DOWNLOAD_DIR = LauncherPaths.DOWNLOAD_DIR;
    public static final String CACHES_HOME_MARKET = LauncherPaths.CACHES_HOME_MARKET;

    /**
     * Smallest font height used when measuring icon labels; set at start-up.
     */
    public static int defaultFontMeasureSize;
    /**
     * Foreground the current theme draws over large icons, or null.
     */
    public static Bitmap iconFrontground;

    private static Launcher launcher;
    private static Context applicationContext;
    private static IconCache iconCache;

    public static Launcher getLauncher() {
        return launcher;
    }

    public static void setLauncher(Launcher l) {
        launcher = l;
    }

    /**
     * The running application, which is there before the launcher starts (a receiver or a
     * settings screen started on its own); else the context set at start-up.
     */
    public static Context getApplicationContext() {
        Context app = ActivityThread.currentApplication();
        return app != null ? app : applicationContext;
    }

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    /**
     * True while a scene (a themed home layout) replaces the normal desktop.
     */
    public static boolean isOnScene() {
        return !HomeSceneUtil.DEFAULT_SCENE_ID.equals(HomeSceneUtil.getInstance(getApplicationContext()).getCurrentSceneId());
    }

    public static synchronized IconCache getIconCache() {
        if (iconCache == null || iconCache.context != getApplicationContext()) {
            iconCache = new IconCache(getApplicationContext());
        }
        return iconCache;
    }

    public static boolean isZh() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Items can be moved, added and removed unless the desktop is locked.
     */
    public static boolean allowEdit(Context context) {
        return !SettingsManager.getInstance().isDesktopLocked();
    }

    /**
     * Limited (simple mode) builds leave out the personalise and effect features.
     */
    public static boolean isFullFeatured() {
        return !ContextUtil.isSpecialDevice(getApplicationContext());
    }

    public static boolean isAppListSettingEnabled() {
        return isFullFeatured();
    }

    public static boolean shouldHideSceneDesktop() {
        return !isFullFeatured();
    }

    public static boolean isLargeIconMode() {
        return SettingsManager.getInstance().isLargeIcon();
    }

    /**
     * Dock labels show when the setting is on and, if they follow the theme, the theme wants them.
     */
    public static boolean isShowDockbarText() {
        SettingsManager sm = SettingsManager.getInstance();
        return sm.isDockbarTextShow() && (!sm.isDockbarTextFollowTheme() || ThemeApplier.isDockTextEnabled());
    }

    /**
     * Local file for a downloaded url: its last path segment inside dir.
     */
    public static String getCacheFilePath(String url, String dir) {
        return dir + url.substring(url.lastIndexOf('/') + 1);
    }
}
