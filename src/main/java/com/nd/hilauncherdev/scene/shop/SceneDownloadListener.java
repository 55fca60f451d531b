package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.scene.SceneStateEnum;

/**
 * Progress of a scene download; a listener hears only what it overrides.
 */
public interface SceneDownloadListener {
    default void onSceneDownloadStart(SimpleScene scene) {
    }

    default void onSceneDownloading(SimpleScene scene) {
    }

    default void onSceneDownloadSuccess(SimpleScene scene) {
    }

    default void onSceneDownloadFailed(SimpleScene scene, SceneStateEnum state) {
    }
}
