/*
 * Runs once a scene's file has been saved. It first clears the scene from SceneDownloadService's
 * shared set and map and hides the progress notification. It then installs the scene, marks it
 * downloaded and broadcasts "completed" at 100. If any of those three steps throws, the scene is
 * reported failed and a notifier is posted to the main looper.
 */
package com.nd.hilauncherdev.scene.shop;

import android.os.Handler;
import android.os.Looper;

import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadNotification;

/**
 * Installs a scene whose file arrived and reports the end of its download; a failed install is
 * toasted.
 */
class DownloadCompleteTask implements Runnable {
    final SceneDownloadService service;
    final String path;
    final String sceneId;
    final String url;
    final SimpleScene.InstallType installType;

    DownloadCompleteTask(SceneDownloadService service, String path, String sceneId, String url,
                         SimpleScene.InstallType installType) {
        this.service = service;
        this.path = path;
        this.sceneId = sceneId;
        this.url = url;
        this.installType = installType;
    }

    @Override
    public void run() {
        // These entries are cleared before installing, so a failed install below still leaves
        // nothing of this download in the shared set or map.
        SceneDownloadService.downloadingSet.remove(sceneId);
        SceneDownloadService.downloadInfoMap.remove(url);
        // This is the same notification id that downloadFile uses for its progress.
        DownloadNotification.cancel(service.context, 594111);
        try {
            SceneOperator.getInstance().onDownloaded(sceneId, path, installType);
            SimpleSceneDataModel.getInstance().markDownloaded(sceneId);
            service.sendState(sceneId, "completed", 100);
        } catch (Exception e) {
            service.onDownloadFailed(service.context, sceneId);
            // onDownloadFailed has already broadcast "failed". The notifier is posted to the main
            // looper whatever thread this task runs on.
            new Handler(Looper.getMainLooper()).post(new DownloadFailureNotifier(this));
        }
    }
}
