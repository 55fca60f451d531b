/*
 * HeaderView callback that finishes PandaHomeCheckMainActivity outright, with no other check, so
 * the back arrow always closes the whole self-check screen.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * The back arrow of PandaHomeCheckMainActivity: leaves the screen.
 */
class PandaHomeCheckMainGoBackListener implements HeaderView.GoBackListener {
    final PandaHomeCheckMainActivity activity;

    PandaHomeCheckMainGoBackListener(PandaHomeCheckMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void goBack() {
        activity.finish();
    }
}
