package com.nd.hilauncherdev.menu.share.core;

import android.content.Context;

import com.nd.hilauncherdev.launcher.config.LauncherPaths;

/**
 * What the share screen knows of the desktop (set from the intent that opened it) and the files
 * the screen pictures go through.
 */
public class ShareMenuConfig {
	public static int screenCount;
	public static int defaultScreenPosition;
	/** Folder of the screens' pictures, one "&lt;screen&gt;.png" each, as the launcher drew them. */
	public static String thumbImagePath = LauncherPaths.getBaseDir() + "/share/thumb/";
	/** The picture handed to the app the user shares with. */
	public static String shareImagePath = LauncherPaths.getBaseDir() + "/share/share.jpg";
	/** Folder where saved screens go. */
	public static String savedPath = LauncherPaths.getBaseDir() + "/screenshot/";

	public static String getThumbPath(int screen) {
		return thumbImagePath + screen + ".png";
	}

	/** A session over the chosen screens; null when none is chosen. */
	public static ShareSession createSession(Context context, int screenCount, boolean isShare, Integer[] positions) {
		return positions == null || positions.length == 0 ? null : new ShareSession(context, positions);
	}
}
