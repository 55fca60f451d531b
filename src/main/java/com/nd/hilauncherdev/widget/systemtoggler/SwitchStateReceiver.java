/*
 * Redraws the detail activity's switch panel on each switch broadcast, ignoring the intent's
 * contents; the parent supplies the filter for these actions.
 */
package com.nd.hilauncherdev.widget.systemtoggler;

import android.content.Context;
import android.content.Intent;

/**
 * A switch changed state: the panel's cells show it.
 */
class SwitchStateReceiver extends SystemSwitchToggleReceiver {
    private final SystemSwitchDetailActivity activity;

    SwitchStateReceiver(SystemSwitchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.mainView.refresh();
    }
}
