/*
 * Starts, pauses and resets scene downloads through one shared instance. A start hands the scene's
 * fields to SceneDownloadService as intent extras. Pause and reset tell both SceneDownloadService
 * and DownloadTaskManager to stop, then record the new state on the scene object itself.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtils;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadTaskManager;

/**
 * 处理在线场景下载逻辑：开始，暂停，重新下载
 */
public class OnlineSceneDownloader {

    /**
     * Stored on SimpleScene.downloadState; pause sets PAUSE and reset sets READY.
     */
    public enum SceneDownloadTaskState { READY, DOWNLOADING, PAUSE, COMPLETED }

    /**
     * Created eagerly when the class loads; the class holds no fields, so every call works only on
     * the scene passed in.
     */
    private static OnlineSceneDownloader INSTANCE = new OnlineSceneDownloader();

    public static OnlineSceneDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * 开始下载
     */
    public void startDownload(SimpleScene scene) {
        Context context = LauncherHolder.getApplicationContext();
        // Without available external storage, no service is started and downloadStarted stays
        // unchanged.
        if (NetworkUtils.isSdCardAvailable()) {
            Intent intent = new Intent(context, SceneDownloadService.class);
            intent.putExtra("sceneId", scene.sceneId);
            intent.putExtra("resId", scene.resId);
            intent.putExtra("sceneName", scene.name);
            intent.putExtra("downloadUrl", scene.downloadUrl);
            intent.putExtra("installType", scene.installType);
            if (scene.installType == SimpleScene.InstallType.APK) {
                // Only APK scenes get a fileName extra, built by appending ".apk" to apkName.
                intent.putExtra("fileName", scene.apkName + ".apk");
            }
            context.startService(intent);
            scene.downloadStarted = true;
        } else {
            ToastUtils.show(context, R.string.scene_external_storage_no_found_for_download);
        }
    }

    /**
     * 暂停下载
     */
    public boolean pauseDownload(SimpleScene scene) {
        String resId = scene.resId;
        String uri = scene.downloadUrl;
        // Both resId and downloadUrl must be non-empty, otherwise the method returns false without
        // touching any task.
        if (!TextUtils.isEmpty(resId) && !TextUtils.isEmpty(uri)) {
            try {
                Context context = LauncherHolder.getApplicationContext();
                SceneDownloadService.pauseTask(uri, scene.sceneId);
                // resId must parse as an int. If it fails, the exception is caught and false is
                // returned, even though pauseTask has already run and downloadState was never
                // updated.
                DownloadTaskManager.stopTask(context, Integer.valueOf(resId).intValue());
                scene.downloadState = SceneDownloadTaskState.PAUSE;
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 重新下载
     */
    public boolean resetDownload(SimpleScene scene) {
        String resId = scene.resId;
        String uri = scene.downloadUrl;
        if (!TextUtils.isEmpty(resId) && !TextUtils.isEmpty(uri)) {
            try {
                Context context = LauncherHolder.getApplicationContext();
                SceneDownloadService.resetTask(uri, scene.sceneId);
                DownloadTaskManager.stopTask(context, Integer.valueOf(resId).intValue());
                // READY marks the scene as startable again through startDownload.
                scene.downloadState = SceneDownloadTaskState.READY;
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

}
