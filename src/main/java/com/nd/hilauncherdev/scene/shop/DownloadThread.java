/*
 * Drains the static download queue of SceneDownloadService on a worker thread and saves each scene
 * file under downloadDir. The service's running flag is checked and set under the service lock, so
 * only one such thread drains the queue at a time. A thread that finds the flag already set exits
 * at once and leaves the queued items to the thread that holds it. For each url, downloadInfoMap
 * supplies the name, scene id and title. The download result then picks one of three paths: pause,
 * a DownloadCompleteTask on the serial executor, or failure. The flag is cleared once the queue
 * yields no more items.
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.PendingIntent;
import android.text.TextUtils;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.kitset.util.ThreadUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadNotification;

class DownloadThread extends Thread {
    final SceneDownloadService service;

    DownloadThread(SceneDownloadService sceneDownloadService) {
        this.service = sceneDownloadService;
    }

    @Override
    public void run() {
        // Test-and-set under the service monitor; two threads started together cannot both see
        // running as false.
        boolean claimed;
        synchronized (service) {
            claimed = !service.running;
            if (claimed) {
                service.running = true;
            }
        }
        if (claimed) {
            DownloadItem item = (DownloadItem) SceneDownloadService.downloadQueue.poll();
            String url;
            if (item != null) {
                url = item.url;
            } else {
                url = null;
            }
            // A null url ends the loop, whether the queue is empty or the polled item carries no
            // url; item is non-null whenever url is.
            while (url != null) {
                String fileName = item.fileName;
                // An empty item file name falls back to one derived from the url; if that is also
                // null the item is skipped and the next is polled at the bottom.
                if (TextUtils.isEmpty(fileName)) {
                    fileName = service.getFileName(url);
                }
                if (fileName != null) {
                    Object[] info = (Object[]) SceneDownloadService.downloadInfoMap.get(url);
                    // A url with no info entry is skipped before the scene is marked downloading,
                    // so nothing is shown for it.
                    if (info == null) {
                        // 没有下载信息，跳到下一个任务
                        item = (DownloadItem) SceneDownloadService.downloadQueue.poll();
                        if (item != null) {
                            url = item.url;
                            continue;
                        }
                        url = null;
                        continue;
                    }
                    // Info array layout as read here: index 0 name, 1 scene id, 2 title.
                    String sceneId = (String) info[1];
                    String name = (String) info[0];
                    String title = (String) info[2];
                    String queueText = service.context.getResources().getString(R.string.download_notify_in_queue);
                    service.markDownloading(service.context, sceneId);
                    String savePath = SceneDownloadService.downloadDir + fileName;
                    PendingIntent intent = service.createPendingIntent(sceneId, name);
                    DebugLog.debug("SceneDownloadService", "DownThread run() sceneId = " + sceneId);
                    // Result contract used below: null means failure, "pause" in any letter case
                    // means paused, and any other string is treated as the finished result.
                    String result = service.downloadFile(service.context, sceneId, url, savePath, title, queueText, intent);
                    DebugLog.debug("SceneDownloadService", "downloadFile return = " + result);
                    if (result != null) {
                        if (result.equalsIgnoreCase("pause")) {
                            // A paused scene leaves the downloading set and its notification is
                            // cancelled, but its info entry stays for a later resume.
                            SceneDownloadService.downloadingSet.remove(sceneId);
                            SimpleSceneDataModel.getInstance().setDownloadState(sceneId,
                                    OnlineSceneDownloader.SceneDownloadTaskState.PAUSE);
                            DownloadNotification.cancel(service.context, 594111);
                        } else {
                            // Completion work is queued serially, so completions run one after
                            // another in download order.
                            ThreadUtils.executeSerially(new DownloadCompleteTask(service, result, sceneId, url, item.extra));
                        }
                    } else {
                        // On failure the info entry is also dropped; the same url queued again
                        // without new info will be skipped at the null-info check.
                        SceneDownloadService.downloadingSet.remove(sceneId);
                        service.onDownloadFailed(service.context, sceneId);
                        DebugLog.error("SceneDownloadService", "download scene failure : url-->" + url);
                        DownloadNotification.showFailure(service.context, 594111, title, intent);
                        if (SceneDownloadService.downloadInfoMap.containsKey(url)) {
                            SceneDownloadService.downloadInfoMap.remove(url);
                        }
                    }
                }
                item = (DownloadItem) SceneDownloadService.downloadQueue.poll();
                if (item != null) {
                    url = item.url;
                } else {
                    url = null;
                }
            }
            // Cleared under the same lock as the claim, so a thread started after this point can
            // claim the queue again.
            synchronized (service) {
                service.running = false;
            }
        }
    }
}
