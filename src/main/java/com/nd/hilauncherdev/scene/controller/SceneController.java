package com.nd.hilauncherdev.scene.controller;

import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.scene.HomeSceneUtil;
import com.nd.hilauncherdev.settings.SettingsManager;

/**
 * The launcher's side of a scene on the home screen: whether one is shown, whether it is being
 * edited, and going back to its home page.
 */
public class SceneController {

    private final Launcher launcher;
    private boolean editing;

    public SceneController(Launcher launcher) {
        this.launcher = launcher;
    }

    public boolean isSceneShowing() {
        return HomeSceneUtil.getInstance(launcher).getCurrentScene() != null;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public void backToSceneHome() {
        launcher.goToScreen(SettingsManager.getInstance().getDefaultScreenIndex());
    }
}
