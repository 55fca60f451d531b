package com.nd.hilauncherdev.theme.parse.thread;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.theme.ThemeManager;

import java.io.File;

/**
 * Installs, off the UI thread, the theme archives (.apt or .zip) left in the theme dir; each one
 * installed is deleted.
 */
public class ThemeParser extends Thread {
	/**
	 * Scratch dir for theme files being read.
	 */
	public static String getTempDir() {
		String dir = LauncherHolder.THEME_DIR + ".temp/";
		new File(dir).mkdirs();
		return dir;
	}

	@Override
	public void run() {
		File[] files = new File(LauncherHolder.THEME_DIR).listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			String name = f.getName().toLowerCase();
			if (f.isFile() && (name.endsWith(".apt") || name.endsWith(".zip"))
					&& ThemeManager.getInstance().installTheme(f) != null) {
				f.delete();
			}
		}
	}
}
