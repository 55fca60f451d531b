/*
 * Copies the bundled wallpaper resource into the wallpaper directory under the given name plus
 * ".jpg", creating the directory if needed; errors are printed and swallowed.
 */
package com.nd.hilauncherdev.launcher;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.WallpaperUtils;

import java.io.File;

class NamedWallpaperSaver implements Runnable {
    final Launcher launcher;
    final String wallpaperName;

    NamedWallpaperSaver(Launcher launcher, String wallpaperName) {
        this.launcher = launcher;
        this.wallpaperName = wallpaperName;
    }

    public void run() {
        try {// 取默认壁纸
            File fileParent = new File(WallpaperUtils.getWallpaperDirPath());
            if (fileParent == null || !fileParent.exists()) {
                fileParent.mkdirs();
            }
            // Example: a wallpaperName of "spring" writes <wallpaper dir>/spring.jpg, always from
            // the same bundled resource whatever the name.
            FileUtils.writeToFile(launcher.getResources().openRawResource(R.drawable.wallpaper),
                                 fileParent.getAbsolutePath()
                                         + "/" + wallpaperName + ".jpg");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
