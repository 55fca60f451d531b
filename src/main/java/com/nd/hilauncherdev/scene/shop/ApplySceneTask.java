package com.nd.hilauncherdev.scene.shop;

/**
 * Applies the scene of the dialog's apply button, off the UI thread; the screen that showed the
 * dialog hears how it went.
 */
class ApplySceneTask implements Runnable {
    final ApplySceneClickListener listener;

    ApplySceneTask(ApplySceneClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.operator.applyScene(listener.scene, (SceneStateListener) listener.sceneCallback);
    }
}
