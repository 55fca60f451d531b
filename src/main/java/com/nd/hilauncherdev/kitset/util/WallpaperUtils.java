package com.nd.hilauncherdev.kitset.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.nd.hilauncherdev.launcher.config.LauncherPaths;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * The wallpaper: whether it scrolls with the screens, where saved wallpapers go, and setting
 * one from a file.
 */
public class WallpaperUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
    }

    /** True (the default) when the wallpaper scrolls with the screens. */
    public static boolean isWallpaperRolling(Context context) {
        return prefs(context).getBoolean("wallpaper_rolling", true);
    }

    public static void setWallpaperMoveEnabled(Context context, boolean rolling) {
        prefs(context).edit().putBoolean("wallpaper_rolling", rolling).commit();
    }

    /** Set while the wallpaper change service is applying a wallpaper. */
    public static void setWallpaperChanging(Context context, boolean changing) {
        prefs(context).edit().putBoolean("wallpaper_changing", changing).commit();
    }

    public static String getWallpaperDirPath() {
        return LauncherPaths.getBaseDir() + "/Wallpaper";
    }

    /** Half the screen in each direction: {width / 2, height / 2}. */
    public static int[] getHalfScreenSize(int screenWidth, int screenHeight) {
        return new int[]{screenWidth / 2, screenHeight / 2};
    }

    /** Makes the picture file the system wallpaper; false when it cannot be read or set. */
    public static boolean applyWallpaper(Context context, String path) {
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            WallpaperManager.getInstance(context).setStream(in);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
