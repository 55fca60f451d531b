package com.nd.hilauncherdev.settings.assit.movedesk;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * The title bar's back arrow acts as the back key.
 */
class MoveDeskItemGoBackListener implements HeaderView.GoBackListener {
    final MoveDeskItemPreActivity activity;

    MoveDeskItemGoBackListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    public void goBack() {
        activity.onBackPressed();
    }
}
