package com.nd.hilauncherdev.myphone.mywallpaper.util;

import com.nd.hilauncherdev.launcher.config.LauncherPaths;

import java.io.File;

/**
 * Folder under the launcher's base directory where the user's saved wallpapers go.
 */
public class WallpaperDirectory {

	public static String getSaveDir() {
		File dir = new File(LauncherPaths.getBaseDir(), "MyWallpaper");
		dir.mkdirs();
		return dir.getPath();
	}
}
