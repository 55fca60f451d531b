package com.nd.hilauncherdev.launcher;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherHolder;

import java.io.File;

/**
 * Fades the desktop out behind menus, folders and overlays, and in again, over a dimmed copy of
 * the wallpaper. The wallpaper filter path names a filtered copy of the wallpaper to use instead
 * ("no_filter" for none).
 */
public class LauncherAnimationHelp {
    /** Length of the fade and of the dimmed backdrop coming up, in ms. */
    private static final int BLUR_TIME = 250;
    private static final float HIDDEN_ALPHA = 0.2f;
    private static String wallpaperFilterPath = "no_filter";
    private static Drawable wallpaper;

    public static int getBlueTime() {
        return BLUR_TIME;
    }

    public static void setWallPaperFilterPath(String path, BaseLauncher launcher) {
        wallpaperFilterPath = path;
        loadWallPaper();
    }

    /** Takes the backdrop from the filtered copy when there is one, else from the wallpaper. */
    public static void loadWallPaper() {
        if (wallpaperFilterPath != null && new File(wallpaperFilterPath).isFile()) {
            wallpaper = new BitmapDrawable(LauncherHolder.getApplicationContext().getResources(), wallpaperFilterPath);
            return;
        }
        try {
            wallpaper = WallpaperManager.getInstance(LauncherHolder.getApplicationContext()).getDrawable();
        } catch (RuntimeException e) {
            wallpaper = null;
        }
    }

    /** Shows the dimmed wallpaper behind the launcher's layers. */
    public static void AddBlurWallpaper(BaseLauncher launcher) {
        if (launcher == null || launcher.launcherLayout == null) {
            return;
        }
        Drawable dim = new ColorDrawable(0x99000000);
        launcher.launcherLayout.setBackground(wallpaper == null ? dim : new LayerDrawable(new Drawable[] { wallpaper, dim }));
    }

    /**
     * An overlay comes up: the desktop (when it is showing) fades out, over the dimmed backdrop.
     */
    public static void displayAnimation(BaseLauncher launcher, boolean desktopShown, boolean animate) {
        if (launcher != null && desktopShown) {
            AddBlurWallpaper(launcher);
            fade(launcher.navigationContainer, HIDDEN_ALPHA, animate);
            fade(launcher.bottomContainer, HIDDEN_ALPHA, animate);
        }
    }

    /** The overlay is gone: the desktop comes back and the backdrop goes. */
    public static void blankAnimation(BaseLauncher launcher, boolean desktopShown, boolean animate) {
        if (launcher != null && desktopShown) {
            fade(launcher.navigationContainer, 1f, animate);
            fade(launcher.bottomContainer, 1f, animate);
            if (launcher.launcherLayout != null) {
                launcher.launcherLayout.setBackground(null);
            }
        }
    }

    private static void fade(View view, float alpha, boolean animate) {
        if (view == null) {
            return;
        }
        if (animate) {
            view.animate().alpha(alpha).setDuration(BLUR_TIME);
        } else {
            view.animate().cancel();
            view.setAlpha(alpha);
        }
    }
}
