package com.nd.hilauncherdev.scene;

/**
 * Why a scene operation failed.
 */
public enum SceneStateEnum {
    FAILED, ERROR_NO_SDCARD, ERROR_SCENE_NOT_EXITS, ERROR_SCENE_INVALID
}
