package com.nd.hilauncherdev.settings.scene;

import android.app.Activity;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * The header's back arrow closes the scene settings screen.
 */
class SceneModeGoBackListener implements HeaderView.GoBackListener {
    private final Activity activity;

    SceneModeGoBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void goBack() {
        activity.finish();
    }
}
