/*
 * Queues an APK download through DownloadTaskManager when run. The package name and URL are taken
 * from an UpdateInfo, chosen by the flag given at construction.
 */
package com.nd.hilauncherdev.upgrade;

import android.content.Context;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.BaseConfig;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadTaskManager;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

final class DownloadApkTask implements Runnable {
	final boolean fromSelf;
	final UpdateInfo updateInfo;

	final Context context;

	DownloadApkTask(boolean isFromSelf, UpdateInfo updateInfo, Context context) {
	    this.fromSelf = isFromSelf;
	    this.updateInfo = updateInfo;
	    this.context = context;
	}

	@Override
	public void run() {
		// 开始下载, 根据提供版本的差异, 选择是自身更新 or 发现更新
		String packageName;
		// When fromSelf is true, the download targets the product: productName becomes both the
		// download id and the file name. Otherwise the running app's own package name is used.
		if (fromSelf) {
		    packageName = updateInfo.productName;
		} else {
		    packageName = context.getPackageName();
		}
		// The URL follows the same flag: productDownloadUrl when true, downloadUrl otherwise.
		String apkUrl = fromSelf ? updateInfo.productDownloadUrl : updateInfo.downloadUrl;
		String title = context.getString(R.string.application_name);
		// 创建下载任务
		BaseDownloadInfo downloadInfo = new BaseDownloadInfo(packageName, FileType.FILE_APK.getId(),
			apkUrl, title, BaseConfig.DOWNLOAD_DIR, packageName + ".apk", null);
		// The file is saved as packageName plus ".apk" under BaseConfig.DOWNLOAD_DIR, so two tasks
		// for the same package write to the same path.
		new DownloadTaskManager(context).addDownload(downloadInfo);
	}
}
