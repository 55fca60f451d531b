/*
 * HeaderView callback that finishes SystemHardwareTestActivity outright, with no other check, so
 * the back arrow always closes the log viewer screen.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;

/**
 * The back arrow of SystemHardwareTestActivity: leaves the screen.
 */
class SystemHardwareGoBackListener implements HeaderView.GoBackListener {
    final SystemHardwareTestActivity activity;

    SystemHardwareGoBackListener(SystemHardwareTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void goBack() {
        activity.finish();
    }
}
