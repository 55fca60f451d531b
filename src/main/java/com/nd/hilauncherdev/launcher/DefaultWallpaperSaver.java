/*
 * Copies the bundled wallpaper resource into the wallpaper directory as default_wallpaper.jpg,
 * creating the directory first if it does not exist; it runs as a Runnable.
 */
package com.nd.hilauncherdev.launcher;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.WallpaperUtils;

import java.io.File;

class DefaultWallpaperSaver implements Runnable {
    final Launcher launcher;

    DefaultWallpaperSaver(Launcher launcher) {
        this.launcher = launcher;
    }

    public void run() {
        try {// 取默认壁纸
            File fileParent = new File(WallpaperUtils.getWallpaperDirPath());
            if (fileParent == null || !fileParent.exists()) {
                fileParent.mkdirs();
            }
            // Errors while creating the directory or writing the file are caught below and only
            // printed, so the caller never sees a failure.
            FileUtils.writeToFile(launcher.getResources().openRawResource(R.drawable.wallpaper),
                                 fileParent.getAbsolutePath()
                                         + "/default_wallpaper.jpg");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
