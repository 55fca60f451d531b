package com.nd.hilauncherdev.scene.shop;

import com.nd.hilauncherdev.scene.SceneInstallItem;
import com.nd.hilauncherdev.scene.SceneStateEnum;

/**
 * Progress of applying, installing (importing) and deleting scenes, as SceneOperator reports it.
 * Callbacks may come from a worker thread.
 */
public interface SceneStateListener extends SceneDownloadListener {
    void onSceneApplyStart(SimpleScene scene);

    void onSceneApplySuccess(SimpleScene scene);

    void onSceneApplyFailed(SimpleScene scene, SceneStateEnum state);

    default void onSceneStateChanged(SimpleScene scene) {
    }

    default void onSceneInstallStart(SceneInstallItem item) {
    }

    default void onSceneInstallSuccess(SceneInstallItem item) {
    }

    default void onSceneInstallFailed(SceneInstallItem item, SceneOperator.SceneOperationException exception) {
    }

    default void onSceneDeleteStart(SimpleScene scene) {
    }

    default void onSceneDeleted(SimpleScene scene) {
    }

    default void onSceneDeleteFailed(SimpleScene scene) {
    }
}
