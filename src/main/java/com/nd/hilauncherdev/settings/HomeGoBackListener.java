package com.nd.hilauncherdev.settings;

import android.app.Activity;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * The header's back arrow closes the settings screen it belongs to.
 */
class HomeGoBackListener implements HeaderView.GoBackListener {
    private final Activity activity;

    HomeGoBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void goBack() {
        activity.finish();
    }
}
