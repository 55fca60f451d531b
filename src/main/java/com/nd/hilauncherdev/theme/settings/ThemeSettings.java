package com.nd.hilauncherdev.theme.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Theme state kept in the preferences file "config", where ThemeApplier also reads the current
 * theme id ("themeId"; "0" is the built-in default theme).
 */
public class ThemeSettings {
    private static ThemeSettings instance;

    private final Context context;
    private final SharedPreferences prefs;

    private ThemeSettings(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static synchronized ThemeSettings getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ThemeSettings(app);
        }
        return instance;
    }

    public String getCurrentThemeId() {
        return prefs.getString("themeId", "0");
    }

    public boolean isDefaultTheme() {
        return "0".equals(getCurrentThemeId());
    }

    /**
     * Whether theme resources (icons, sizes) are applied at all.
     */
    public boolean isEnabled() {
        return prefs.getBoolean("theme_enabled", true);
    }

    /**
     * Whether to offer importing themes of the older format.
     */
    public void setImportPromptEnabled(boolean enabled) {
        prefs.edit().putBoolean("theme_import_prompt", enabled).commit();
    }

    /**
     * True when the current theme's icons cannot take the icon mask.
     */
    public boolean isIconMaskUnsupported() {
        return prefs.getBoolean("icon_mask_unsupported", false);
    }

    /**
     * The default theme brings its own wallpaper.
     */
    public boolean isDefaultWallpaperNeeded() {
        return isDefaultTheme();
    }

    /**
     * True when the current theme is a scene theme.
     */
    public boolean isSceneMode() {
        return prefs.getBoolean("scene_mode", false);
    }
}
