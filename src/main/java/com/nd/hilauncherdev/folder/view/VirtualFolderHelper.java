package com.nd.hilauncherdev.folder.view;

import android.app.Activity;
import android.content.Intent;

import com.nd.hilauncherdev.folder.fullscreen.FolderOpenRegistry;
import com.nd.hilauncherdev.launcher.info.FolderInfo;

/**
 * Opens a folder registered in FolderOpenRegistry in its own screen, for a result, handing it
 * the folder's "id" and "name".
 */
public class VirtualFolderHelper {
	public static void open(Activity activity, FolderInfo info, int requestCode, int type) {
		Intent registered = FolderOpenRegistry.getInstance().find(info, type);
		if (registered != null) {
			Intent intent = new Intent(registered);
			intent.putExtra("id", info.id);
			intent.putExtra("name", info.title == null ? null : info.title.toString());
			activity.startActivityForResult(intent, requestCode);
		}
	}
}
