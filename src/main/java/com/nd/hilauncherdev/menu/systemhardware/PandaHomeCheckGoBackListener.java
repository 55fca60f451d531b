/*
 * HeaderView callback that finishes PandaHomeCheckActivity outright, with no other check, so the
 * back arrow always closes the whole screen.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * The back arrow of PandaHomeCheckActivity: leaves the screen.
 */
class PandaHomeCheckGoBackListener implements HeaderView.GoBackListener {
    final PandaHomeCheckActivity activity;

    PandaHomeCheckGoBackListener(PandaHomeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void goBack() {
        activity.finish();
    }
}
