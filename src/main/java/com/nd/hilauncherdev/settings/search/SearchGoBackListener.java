package com.nd.hilauncherdev.settings.search;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * The title bar's back arrow closes the search.
 */
class SearchGoBackListener implements HeaderView.GoBackListener {
    final SettingSearchActivity activity;

    SearchGoBackListener(SettingSearchActivity activity) {
        this.activity = activity;
    }

    public void goBack() {
        activity.finish();
    }
}
