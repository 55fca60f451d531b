/*
 * addDownload streams the file from its URL into savedDir/savedName on a new thread. While it
 * runs, the download is registered in DownloadTaskService.TASKS, its state is broadcast through
 * sendState, and its progress is mirrored in a DownloadNotification keyed by the id's hash.
 * stopTask marks an id in the shared stopped set, which the copy loop checks after each read. A
 * stopped download ends as failed and its file is deleted, a finished APK opens the package
 * installer, and any exception ends the download as failed with a failure notification.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.constant.DownloadManageConstants;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadNotification;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The app's download manager: each download runs on its own thread with a progress notification,
 * and a finished APK is handed to the system installer. A task is stopped by its id.
 */
public class DownloadTaskManager {

	private static final Set<String> stopped = Collections.synchronizedSet(new HashSet<String>());

	private final Context context;

	public DownloadTaskManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static void stopTask(Context context, int id) {
		stopped.add(String.valueOf(id));
	}

	public void addDownload(final BaseDownloadInfo info) {
		// A stop left over from an earlier download with the same id is cleared, else the new copy
		// loop would end at once.
		stopped.remove(info.identification);
		new Thread() {
			@Override
			public void run() {
				int notifyId = info.identification.hashCode();
				File file = new File(info.savedDir, info.savedName);
				DownloadTaskService.TASKS.put(info.identification, info);
				sendState(info, 0, 0);
				HttpURLConnection conn = null;
				InputStream in = null;
				OutputStream out = null;
				try {
					file.getParentFile().mkdirs();
					conn = (HttpURLConnection) new URL(info.url).openConnection();
					int length = conn.getContentLength();
					in = conn.getInputStream();
					out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					long done = 0;
					int shown = -1;
					for (int n; (n = in.read(buf)) > 0 && !stopped.contains(info.identification); ) {
						out.write(buf, 0, n);
						done += n;
						// done is a long so done * 100 cannot overflow on large files; for example
						// 4,096 of 8,192 bytes gives 50. An unknown length (-1) keeps progress at
						// 0, which the notification shows as indeterminate.
						int progress = length > 0 ? (int) (done * 100 / length) : 0;
						// Only a change of whole percent is broadcast and notified, not each 8 KB
						// read.
						if (progress != shown) {
							shown = progress;
							sendState(info, progress, 0);
							DownloadNotification.showProgress(context, notifyId, info.title,
									context.getString(R.string.common_downloading), progress, null);
						}
					}
					out.close();
					in.close();
					DownloadNotification.cancel(context, notifyId);
					DownloadTaskService.TASKS.remove(info.identification);
					// A stopped download still reports progress 100 but state 2, and its partial
					// file is removed below.
					sendState(info, 100, stopped.contains(info.identification) ? 2 : 3);
					if (stopped.remove(info.identification)) {
						file.delete();
					} else if (info.fileType == FileType.FILE_APK.getId()) {
						Intent install = new Intent(Intent.ACTION_VIEW);
						install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
						install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(install);
					}
				} catch (Exception e) {
					FileUtils.close(out);
					FileUtils.close(in);
					if (conn != null) {
						conn.disconnect();
					}
					DownloadTaskService.TASKS.remove(info.identification);
					sendState(info, 0, 2);
					file.delete();
					DownloadNotification.showFailure(context, notifyId, info.title, null);
				}
			}
		}.start();
	}


	/** Tells the download's state (0 running, 2 failed, 3 done) to whoever shows it. */
	void sendState(BaseDownloadInfo info, int progress, int state) {
		context.sendBroadcast(new Intent(DownloadManageConstants.ACTION_DOWNLOAD_STATE)
				.putExtra("identification", info.identification).putExtra("progress", progress).putExtra("state", state));
	}
}
