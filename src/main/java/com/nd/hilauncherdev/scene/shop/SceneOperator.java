/*
 * Singleton that carries out scene actions for the shop screens and reports each step to a
 * SceneStateListener. Applying stores the chosen id through HomeSceneUtil. Downloading hands the
 * scene to OnlineSceneDownloader, whose service later calls onDownloaded or onDownloadFailed.
 * Importing unpacks on a worker thread, and deleting either removes the scene folder or asks the
 * system to uninstall the scene app. currentSceneId caches the id HomeSceneUtil holds and is
 * reread before each in-use check.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.kitset.util.NetworkUtils;
import com.nd.hilauncherdev.scene.HomeSceneUtil;
import com.nd.hilauncherdev.scene.SceneInstallItem;
import com.nd.hilauncherdev.scene.SceneStateEnum;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Applies, downloads, imports and deletes scenes. An APT scene file is a zip archive holding
 * scene.json and its previews; it is unpacked into the scene's folder. Whenever the local scenes
 * change, ACTION_LOCAL_SCENES_CHANGED is broadcast so the shop screens reload them.
 */
public class SceneOperator {

    /**
     * Reason passed to onSceneInstallFailed: NO_SDCAR when external storage is not mounted, OTHER
     * when unpacking throws.
     */
    public enum SceneOperationException {
        NO_SDCAR, OTHER
    }

    /**
     * Action of the broadcast sent by localScenesChanged; package-private so receivers in this
     * package can register for it.
     */
    static final String ACTION_LOCAL_SCENES_CHANGED = "com.nd.hilauncherdev.scene.apk_loaded_receiver";

    private static final SceneOperator INSTANCE = new SceneOperator();

    /**
     * Holds the default id until refreshCurrentScene first reads the stored one.
     */
    private String currentSceneId = HomeSceneUtil.DEFAULT_SCENE_ID;
    /** Told about the download started last. */
    SceneDownloadListener downloadListener;

    public static SceneOperator getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return LauncherHolder.getApplicationContext();
    }

    public void init() {
        // Creates the scenes folder and any missing parents; a false result from an existing
        // folder is ignored.
        new File(HomeSceneUtil.getScenesDir()).mkdirs();
        refreshCurrentScene();
    }

    public void refreshCurrentScene() {
        currentSceneId = HomeSceneUtil.getInstance(context()).getCurrentSceneId();
    }

    public boolean isOnline() {
        return NetworkUtils.isNetworkAvailable(context());
    }

    public boolean isSceneInUse(String sceneId) {
        // Rereads the stored id so a scene applied elsewhere is seen; isSceneInUse("-1") is true
        // while the default home is stored.
        refreshCurrentScene();
        return currentSceneId.equals(sceneId);
    }

    public String getScenePath(String sceneId) {
        // No separator is inserted here, so the scene's folder is named exactly after its id, as
        // loadLocalScenes expects.
        return HomeSceneUtil.getScenesDir() + sceneId;
    }

    public void applyScene(String sceneId, SceneStateListener listener) {
        // Only sceneId is set, so listeners get a scene with no name or other fields.
        SimpleScene scene = new SimpleScene();
        scene.sceneId = sceneId;
        applyScene(scene, listener);
    }

    public void applyScene(SimpleScene scene, SceneStateListener listener) {
        listener.onSceneApplyStart(scene);
        // The default id always passes; any other id must already be installed, otherwise start is
        // followed by failed and nothing is stored.
        if (!HomeSceneUtil.DEFAULT_SCENE_ID.equals(scene.sceneId) && !HomeSceneUtil.isSceneInstalled(scene.sceneId)) {
            listener.onSceneApplyFailed(scene, SceneStateEnum.ERROR_SCENE_NOT_EXITS);
            return;
        }
        // Storing first and then refreshing lets isSceneInUse report the new scene before
        // onSceneApplySuccess fires.
        HomeSceneUtil.getInstance(context()).setCurrentSceneId(scene.sceneId);
        refreshCurrentScene();
        listener.onSceneApplySuccess(scene);
    }

    public void downloadScene(Context context, SimpleScene scene, SceneStateListener listener) {
        // Replaces any earlier listener, so a download started before this one reports its
        // completion to this listener.
        downloadListener = listener;
        listener.onSceneDownloadStart(scene);
        OnlineSceneDownloader.getInstance().startDownload(scene);
    }

    /**
     * Called by the download service once a scene file arrived: APT scenes are unpacked, APK
     * scenes go to the system installer.
     */
    void onDownloaded(String sceneId, String file, SimpleScene.InstallType type) throws Exception {
        // A scene not registered in the data model still gets its file handled, but no listener is
        // told.
        SimpleScene scene = SimpleSceneDataModel.getInstance().findScene(sceneId);
        if (type == SimpleScene.InstallType.APK) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(new File(file)), "application/vnd.android.package-archive");
            // NEW_TASK is required because the application context is not an Activity; success is
            // reported once the installer starts, not after installing.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context().startActivity(intent);
        } else {
            // If unpack throws, the exception reaches the caller before the file is deleted or the
            // broadcast sent.
            unpack(file, sceneId);
            new File(file).delete();
            localScenesChanged();
        }
        if (downloadListener != null && scene != null) {
            downloadListener.onSceneDownloadSuccess(scene);
        }
    }

    void onDownloadFailed(String sceneId) {
        SimpleScene scene = SimpleSceneDataModel.getInstance().findScene(sceneId);
        if (downloadListener != null && scene != null) {
            downloadListener.onSceneDownloadFailed(scene, SceneStateEnum.FAILED);
        }
    }

    /**
     * Installs a scene file from storage under a new id, off the calling thread.
     */
    public void importScene(final String filePath, final SceneStateListener listener) {
        // The new id is "local" followed by the current time in milliseconds.
        final SceneInstallItem item = new SceneInstallItem(filePath, "local" + System.currentTimeMillis());
        // Start is reported on the calling thread; every later callback comes from the worker
        // thread.
        listener.onSceneInstallStart(item);
        new Thread() {
            @Override
            public void run() {
                if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    listener.onSceneInstallFailed(item, SceneOperationException.NO_SDCAR);
                    return;
                }
                try {
                    unpack(filePath, item.sceneId);
                    localScenesChanged();
                    listener.onSceneInstallSuccess(item);
                } catch (Exception e) {
                    // Removes whatever was partly unpacked so the folder is not listed as a scene.
                    deleteFile(new File(getScenePath(item.sceneId)));
                    listener.onSceneInstallFailed(item, SceneOperationException.OTHER);
                }
            }
        }.start();
    }

    public void deleteScene(Context context, SimpleScene scene, SceneStateListener listener) {
        listener.onSceneDeleteStart(scene);
        // Built-in scenes and the scene in use can't be deleted; only the failed callback fires.
        if (scene.builtIn || isSceneInUse(scene.sceneId)) {
            listener.onSceneDeleteFailed(scene);
            return;
        }
        if (scene.installType == SimpleScene.InstallType.APK) {
            // APK scenes open the system uninstall screen; onSceneDeleted fires right away even if
            // the user cancels there.
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + scene.packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            deleteFile(new File(getScenePath(scene.sceneId)));
            localScenesChanged();
        }
        listener.onSceneDeleted(scene);
    }

    private void localScenesChanged() {
        context().sendBroadcast(new Intent(ACTION_LOCAL_SCENES_CHANGED));
    }

    /**
     * Unpacks a scene archive into the scene's folder; it must hold a scene.json.
     */
    private void unpack(String file, String sceneId) throws Exception {
        File dir = new File(getScenePath(sceneId));
        dir.mkdirs();
        ZipInputStream in = new ZipInputStream(new FileInputStream(file));
        try {
            ZipEntry entry;
            // One 8 KB buffer is reused for every entry.
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(dir, entry.getName());
                // Entries whose canonical path does not start with the folder's canonical path are
                // skipped.
                if (!out.getCanonicalPath().startsWith(dir.getCanonicalPath())) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created because an entry may precede its folder entry or have
                // none.
                out.getParentFile().mkdirs();
                OutputStream os = new FileOutputStream(out);
                try {
                    // read returns -1 at the end of the current entry, ending the copy before
                    // getNextEntry moves on.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        os.write(buf, 0, n);
                    }
                } finally {
                    os.close();
                }
            }
        } finally {
            in.close();
        }
        // Checked after the stream is closed; a folder already unpacked is left in place when this
        // throws.
        if (!HomeSceneUtil.isSceneInstalled(sceneId)) {
            throw new IllegalArgumentException("no scene.json in " + file);
        }
    }

    private static void deleteFile(File file) {
        // listFiles returns null for a plain file, so recursion stops there; children go first
        // because a non-empty folder can't be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
