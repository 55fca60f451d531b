package com.nd.hilauncherdev.settings.scene;

import android.os.Handler;

import com.nd.hilauncherdev.scene.HomeSceneUtil;

/**
 * Reloads the current scene from its files, dropping what was changed on it, then tells the
 * handler.
 */
class ResetSceneRunnable implements Runnable {
    private final HomeSceneModeSettingsActivity activity;
    private final Handler handler;

    ResetSceneRunnable(HomeSceneModeSettingsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        HomeSceneUtil util = HomeSceneUtil.getInstance(activity);
        util.setCurrentSceneId(util.getCurrentSceneId());
        handler.sendEmptyMessage(0);
    }
}
