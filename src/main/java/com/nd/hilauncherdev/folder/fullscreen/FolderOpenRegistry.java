package com.nd.hilauncherdev.folder.fullscreen;

import android.content.Intent;

import com.nd.hilauncherdev.launcher.info.FolderInfo;

import java.util.HashMap;

/**
 * Folders that open in a screen of their own instead of the folder panel: for a folder id and an
 * open type, the intent of that screen.
 */
public class FolderOpenRegistry {
	private static final FolderOpenRegistry INSTANCE = new FolderOpenRegistry();

	private final HashMap<String, Intent> entries = new HashMap<String, Intent>();

	public static FolderOpenRegistry getInstance() {
		return INSTANCE;
	}

	public void register(long folderId, int type, Intent intent) {
		entries.put(folderId + ":" + type, intent);
	}

	/**
	 * The intent registered for this folder and type, or null.
	 */
	public Intent find(FolderInfo info, int type) {
		return entries.get(info.id + ":" + type);
	}
}
