package com.nd.hilauncherdev.scene;

/**
 * A scene file being installed: where it comes from and the id it is installed under.
 */
public class SceneInstallItem {
    public final String path;
    public final String sceneId;

    public SceneInstallItem(String path, String sceneId) {
        this.path = path;
        this.sceneId = sceneId;
    }
}
