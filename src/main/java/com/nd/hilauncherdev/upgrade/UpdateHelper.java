package com.nd.hilauncherdev.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.webconnect.ServerUrls;

/**
 * Update check and download for the update screens.
 */
public class UpdateHelper {

	/**
	 * Asks the update server about this install now (blocking; call off the UI thread).
	 */
	static UpdateInfo getLocalUpdateInfo(Context context) throws Exception {
		return UpdateInfoLoader.getInstance().check(context);
	}

	/**
	 * Downloads the offered APK: the other product when there is one, else the new launcher. The
	 * address goes through ServerUrls ("update_download").
	 */
	static void startDownload(Context context, UpdateInfo info) {
		info.downloadUrl = ServerUrls.get(context, "update_download", info.downloadUrl);
		info.productDownloadUrl = ServerUrls.get(context, "update_download", info.productDownloadUrl);
		ThreadUtils.runInBackground(new DownloadApkTask(!TextUtils.isEmpty(info.productId), info,
				context.getApplicationContext()));
	}
}
