package com.nd.hilauncherdev.wallpaper;

import android.app.IntentService;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nd.hilauncherdev.kitset.util.WallpaperUtils;

/**
 * Changes the system wallpaper off the UI thread. Command 2 sets the picture file in "path".
 * Every request ends with the FINISH_CHANGE broadcast, whether or not it worked.
 */
public class WallpaperChangeService extends IntentService {

	public static final String ACTION_FINISH_CHANGE = "com.nd.hilauncherdev.wallpaper.WallpaperChangeService.FINISH_CHANGE";

	public WallpaperChangeService() {
		super("WallpaperChangeService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		try {
			if (intent != null && intent.getIntExtra("command", 0) == 2) {
				Bitmap bitmap = BitmapFactory.decodeFile(intent.getStringExtra("path"));
				if (bitmap != null) {
					WallpaperManager.getInstance(this).setBitmap(bitmap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		WallpaperUtils.setWallpaperChanging(this, false);
		sendBroadcast(new Intent(ACTION_FINISH_CHANGE));
	}
}
