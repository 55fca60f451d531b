/*
 * Shows the scene download-and-install failure toast, using the context of the given
 * DownloadCompleteTask's service, whenever it is run.
 */
package com.nd.hilauncherdev.scene.shop;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ToastUtils;

class DownloadFailureNotifier implements Runnable {
    final DownloadCompleteTask task;

    DownloadFailureNotifier(DownloadCompleteTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ToastUtils.show(task.service.context, R.string.scene_download_and_install_failure);
    }
}
