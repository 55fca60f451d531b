package com.felink.android.launcher91.themeshop.uri;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadTaskManager;

/** Stand-in for the theme shop's URI actions: a download goes to the project's download manager. */
public class UriActions {
    /** Downloads url into dir as "packageName.apk"; pageName and businessType are statistics only. */
    public static void downloadManagerAction(int fileType, String title, String url, String dir,
            String packageName, String iconUrl, String pageName, int businessType) {
        BaseDownloadInfo info = new BaseDownloadInfo(packageName, fileType, url, title, dir,
                packageName + ".apk", iconUrl);
        new DownloadTaskManager(LauncherHolder.getApplicationContext()).addDownload(info);
    }
}
