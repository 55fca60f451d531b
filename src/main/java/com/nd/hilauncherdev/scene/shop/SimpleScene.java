package com.nd.hilauncherdev.scene.shop;

import android.util.SparseArray;

import java.lang.ref.SoftReference;

/**
 * A scene as the shop lists it, local or online. APT scenes are archives unpacked into the
 * scenes folder; APK scenes are apps whose previews are drawables named PREVIEW_NAME_FORMAT.
 */
public class SimpleScene {

    public enum InstallType {
        APT, APK
    }

    /** Where a tile shows the scene: the shop's online list, the installed scenes, or the "manage" tile. */
    public enum SceneType {
        ONLINE, LOCAL, MANAGER
    }

    public static final int PREVIEW_COUNT = 3;
    public static final String PREVIEW_NAME_FORMAT = "scene_preview_%d";

    public String sceneId;
    public String resId;
    public String name;
    public String description;
    public String themeId;
    public String thumbUrl;
    public String downloadUrl;
    public InstallType installType = InstallType.APT;
    public SceneType sceneType = SceneType.LOCAL;
    /** Installed folder of an APT scene. */
    public String path;
    public String packageName;
    public String activityName;
    public String apkName;
    public String extraInfo;
    public boolean builtIn;
    public SparseArray<String> previews;
    public SparseArray<String> previewPaths;

    /** The decoded thumbnail, kept while memory allows. */
    public SoftReference thumbCache;

    public boolean downloadStarted;
    public int progress;
    public OnlineSceneDownloader.SceneDownloadTaskState downloadState = OnlineSceneDownloader.SceneDownloadTaskState.READY;
}
