/*
 * Singleton holding the shop's scene lists. loadLocalScenes rebuilds the local list from the
 * scenes folder, addOnlineScene appends server scenes, and putScene registers scenes in an id map
 * that lookups, indexOf and the download-state setters go through. An online scene added without
 * putScene can't be found by id. Download state lives on the SimpleScene objects, so every list
 * holding the same object sees a change.
 */
package com.nd.hilauncherdev.scene.shop;

import android.util.SparseArray;

import com.dorado.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherHolder;
import com.nd.hilauncherdev.scene.HomeSceneUtil;
import com.nd.hilauncherdev.scene.SceneInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The scenes the shop shows. Local scenes are the default home (id "-1") and every installed
 * scene folder; online scenes are those the server sent, in order, and any scene is found by id.
 * The lists are the ones the adapters hold, so they are refilled, never replaced.
 */
public class SimpleSceneDataModel {

    private static final SimpleSceneDataModel INSTANCE = new SimpleSceneDataModel();

    private final ArrayList localScenes = new ArrayList();
    private final List onlineScenes = new ArrayList();
    /**
     * Putting a duplicate id replaces the earlier scene.
     */
    private final Map<String, SimpleScene> scenes = new HashMap<String, SimpleScene>();

    public static SimpleSceneDataModel getInstance() {
        return INSTANCE;
    }

    public void loadLocalScenes() {
        // Cleared and refilled in place so adapters holding this list see the new content.
        localScenes.clear();
        SimpleScene home = new SimpleScene();
        home.sceneId = HomeSceneUtil.DEFAULT_SCENE_ID;
        home.name = LauncherHolder.getApplicationContext().getString(R.string.theme_default_name);
        // builtIn makes the sorter put it first and makes deleteScene refuse it.
        home.builtIn = true;
        localScenes.add(home);
        // listFiles returns null when the folder is missing or unreadable; the list then holds
        // only the default home.
        File[] dirs = new File(HomeSceneUtil.getScenesDir()).listFiles();
        if (dirs == null) {
            return;
        }
        for (File dir : dirs) {
            // Folders readScene can't read are skipped; the id comes from the scene info, not the
            // folder name.
            SceneInfo info = HomeSceneUtil.readScene(dir.getName());
            if (info == null) {
                continue;
            }
            SimpleScene scene = new SimpleScene();
            scene.sceneId = info.sceneId;
            scene.name = info.name;
            scene.path = dir.getPath();
            scene.previewPaths = new SparseArray<String>();
            // Previews are counted from preview0.jpg upward and stop at the first gap: with
            // preview0, preview1 and preview3, only two are listed.
            for (int i = 0; new File(dir, "preview" + i + ".jpg").exists(); i++) {
                scene.previewPaths.append(i, dir.getPath() + "/preview" + i + ".jpg");
            }
            // Null when the folder has no preview0.jpg.
            scene.thumbUrl = scene.previewPaths.get(0);
            localScenes.add(scene);
        }
    }

    public ArrayList getLocalScenes() {
        return localScenes;
    }

    public List getOnlineScenes() {
        return onlineScenes;
    }

    void putScene(SimpleScene scene) {
        scenes.put(scene.sceneId, scene);
    }

    public SimpleScene getScene(String sceneId) {
        return scenes.get(sceneId);
    }

    public SimpleScene findScene(String sceneId) {
        return getScene(sceneId);
    }

    public void addOnlineScene(SimpleScene scene) {
        // contains compares by equals, which SimpleScene inherits from Object, so only the same
        // object is rejected as a duplicate.
        if (scene != null && !onlineScenes.contains(scene)) {
            onlineScenes.add(scene);
        }
    }

    /**
     * Marks online scenes that are installed by now as completed.
     */
    public void refreshScenes() {
        // Only marks installed scenes; a scene removed later keeps COMPLETED.
        for (Object o : onlineScenes) {
            SimpleScene scene = (SimpleScene) o;
            if (isDownloaded(scene.sceneId)) {
                scene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.COMPLETED;
            }
        }
    }

    public int indexOf(String sceneId) {
        // -1 when the id is unregistered or its scene is not in the online list; addOnlineScene
        // never adds null.
        return onlineScenes.indexOf(scenes.get(sceneId));
    }

    public SimpleScene findSceneAt(int index) {
        // Out-of-range indexes give null here, while getSceneAt would throw.
        return index < 0 || index >= onlineScenes.size() ? null : getSceneAt(index);
    }

    public SimpleScene getSceneAt(int index) {
        return (SimpleScene) onlineScenes.get(index);
    }

    public int getCount() {
        return onlineScenes.size();
    }

    public boolean isDownloaded(String sceneId) {
        return HomeSceneUtil.isSceneInstalled(sceneId);
    }

    public void markDownloaded(String sceneId) {
        // Unknown ids are ignored by both steps.
        setDownloadState(sceneId, OnlineSceneDownloader.SceneDownloadTaskState.COMPLETED);
        removeDownloading(sceneId);
    }

    public void removeDownloading(String sceneId) {
        SimpleScene scene = scenes.get(sceneId);
        if (scene != null) {
            scene.downloadStarted = false;
        }
    }

    public void setDownloadState(String sceneId, OnlineSceneDownloader.SceneDownloadTaskState state) {
        SimpleScene scene = scenes.get(sceneId);
        if (scene != null) {
            scene.downloadState = state;
        }
    }
}
