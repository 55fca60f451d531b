/*
 * Starts an APK download of the activity's selected app through the download manager, saving it to
 * the launcher's download directory.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.Context;

import com.felink.android.launcher91.themeshop.uri.UriActions;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.filetype.FileType;

/**
 * Hands the selected app's APK to the download manager, saved into the download directory.
 */
class DownloadTask implements Runnable {
    final ReadMeWizardAvtivity activity;
    final Context context;

    DownloadTask(ReadMeWizardAvtivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        // selectedApp is read when the task runs, not when it was created, and must be set by
        // then.
        RecommendAppInfo app = activity.selectedApp;
        UriActions.downloadManagerAction(FileType.FILE_APK.getId(), app.name, app.downloadUrl,
                LauncherHolder.DOWNLOAD_DIR, app.packageName, app.iconPath, null, 0);
    }
}
