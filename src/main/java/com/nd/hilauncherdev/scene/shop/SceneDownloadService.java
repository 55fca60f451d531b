/*
 * Keeps all download state in static fields shared with DownloadThread and the tasks: a queue of
 * DownloadItems, per-URL info, the ids being downloaded and the ids asked to stop. onStartCommand
 * queues a request and starts a worker only while running is false. downloadFile streams one file,
 * checking the stop set between buffers and reporting progress as both a notification and a
 * broadcast. onDownloadFailed returns the scene's model state to READY and broadcasts the failure.
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.nd.hilauncherdev.launcher.config.LauncherPaths;
import com.nd.hilauncherdev.webconnect.downloadmanage.notification.DownloadNotification;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Downloads scene files one after another (see DownloadThread). Started with the extras sceneId,
 * resId, sceneName, downloadUrl, installType and, for APKs, fileName. Each change is broadcast as
 * ACTION_DOWNLOAD_STATE with sceneId and downloadState: "downloading", "progress" (with
 * "progress"), "pause", "completed" or "failed".
 */
public class SceneDownloadService extends Service {

    static final String ACTION_DOWNLOAD_STATE = "com.nd.hilauncherdev.scene.shop.download.state";

    /**
     * These are concurrent or synchronized collections because onStartCommand adds to them on the
     * main thread while the worker and the static pause and reset calls use them too.
     */
    static final Queue downloadQueue = new ConcurrentLinkedQueue();
    /** URL -> [scene name, scene id, notification title]. */
    static final Map downloadInfoMap = new ConcurrentHashMap();
    static final Set downloadingSet = Collections.synchronizedSet(new HashSet());
    /**
     * Holds the ids whose downloads should stop. downloadFile checks it after every read, and a
     * new start for the id removes it.
     */
    private static final Set<String> pausedSet = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Built once, when the class loads, from the launcher's base directory.
     */
    static final String downloadDir = LauncherPaths.getBaseDir() + "/scene/download/";

    /**
     * Read on the main thread before a worker is started. Being volatile, a change made on another
     * thread is seen here.
     */
    volatile boolean running;
    Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String url = intent.getStringExtra("downloadUrl");
            String sceneId = intent.getStringExtra("sceneId");
            String name = intent.getStringExtra("sceneName");
            if (url != null && sceneId != null) {
                // A new start clears an earlier pause or reset, so the item queued below is not
                // stopped at its first buffer.
                pausedSet.remove(sceneId);
                // The scene name fills both the name slot and the title slot of the info entry.
                downloadInfoMap.put(url, new Object[]{name, sceneId, name});
                downloadQueue.add(new DownloadItem(url, intent.getStringExtra("fileName"),
                        (SimpleScene.InstallType) intent.getSerializableExtra("installType")));
                // While running is true no second thread is started; the item just waits in the
                // queue.
                if (!running) {
                    new DownloadThread(this).start();
                }
            }
        }
        // With START_NOT_STICKY the system does not restart a killed service with a null intent.
        // The queue lives in memory and is lost with the process.
        return START_NOT_STICKY;
    }

    /**
     * Only adds the id to the stop set. Unlike resetTask, it keeps the URL's info entry.
     */
    static void pauseTask(String url, String sceneId) {
        pausedSet.add(sceneId);
    }

    /**
     * Stops the download and forgets it, so the next start begins again.
     */
    static void resetTask(String url, String sceneId) {
        pausedSet.add(sceneId);
        downloadInfoMap.remove(url);
    }

    String getFileName(String url) {
        // Example: ".../files/scene.apt?v=3" gives "scene.apt", the text after the last slash cut
        // at the first "?". A URL ending in "/" gives "".
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        return query < 0 ? name : name.substring(0, query);
    }

    void sendState(String sceneId, String state, int progress) {
        context.sendBroadcast(new Intent(ACTION_DOWNLOAD_STATE).putExtra("sceneId", sceneId)
                .putExtra("downloadState", state).putExtra("progress", progress));
    }

    void markDownloading(Context context, String sceneId) {
        downloadingSet.add(sceneId);
        SimpleSceneDataModel.getInstance().setDownloadState(sceneId, OnlineSceneDownloader.SceneDownloadTaskState.DOWNLOADING);
        sendState(sceneId, "downloading", 0);
    }

    PendingIntent createPendingIntent(String sceneId, String name) {
        Intent intent = new Intent(context, SceneShopMainActivity.class);
        intent.putExtra("com.nd.hilauncherdev.scene.shop.page", 1);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call return the same PendingIntent,
        // updated in place.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Downloads url into savePath: the path when done, "pause" when paused on the way, null on
     * failure.
     */
    String downloadFile(Context context, String sceneId, String url, String savePath, String title,
                        String queueText, PendingIntent intent) {
        DownloadNotification.showProgress(context, 594111, title, queueText, 0, intent);
        File file = new File(savePath);
        try {
            // Creates the download directory tree if needed. A save path with no parent makes this
            // throw, which the outer catch treats as a failure.
            file.getParentFile().mkdirs();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            // This is -1 when the server sends no length; progress then stays 0 for the whole
            // file.
            int length = conn.getContentLength();
            InputStream in = conn.getInputStream();
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (Exception e) {
                // If the file cannot be opened, the stream and connection are released before
                // rethrowing to the outer catch.
                in.close();
                conn.disconnect();
                throw e;
            }
            byte[] buf = new byte[8192];
            long done = 0;
            int shown = 0;
            try {
                // The loop stops when read returns -1 at end of stream. The stop check runs after
                // each read, so on a pause up to one 8192-byte buffer is read but not written.
                for (int n; (n = in.read(buf)) > 0; ) {
                    if (pausedSet.contains(sceneId)) {
                        // The finally below still closes both streams; the partial file is not
                        // deleted on this path.
                        return "pause";
                    }
                    out.write(buf, 0, n);
                    done += n;
                    // Example: 4096000 of 8192000 bytes gives 50. Because done is a long, done *
                    // 100 does not overflow for large files.
                    int progress = length > 0 ? (int) (done * 100 / length) : 0;
                    // The model, notification and broadcast are updated only when the whole
                    // percent rises, so at most about 100 times per file.
                    if (progress > shown) {
                        shown = progress;
                        SimpleScene scene = SimpleSceneDataModel.getInstance().findScene(sceneId);
                        if (scene != null) {
                            scene.progress = progress;
                        }
                        DownloadNotification.showProgress(context, 594111, title, progress + "%", progress, intent);
                        sendState(sceneId, "progress", progress);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            return savePath;
        } catch (Exception e) {
            // Any failure deletes the partial file and returns null.
            file.delete();
            return null;
        }
    }

    void onDownloadFailed(Context context, String sceneId) {
        // The scene goes back to READY and leaves the model's downloading list before the operator
        // and the listeners hear of the failure.
        SimpleSceneDataModel.getInstance().setDownloadState(sceneId, OnlineSceneDownloader.SceneDownloadTaskState.READY);
        SimpleSceneDataModel.getInstance().removeDownloading(sceneId);
        SceneOperator.getInstance().onDownloadFailed(sceneId);
        sendState(sceneId, "failed", 0);
    }
}
