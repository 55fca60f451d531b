package com.nd.hilauncherdev.settings.assit.movedesk;

import android.view.View;

/**
 * "Previous": from the backup step back to the preview, from the preview back to the list.
 */
class MoveDeskItemPrevClickListener implements View.OnClickListener {
    final MoveDeskItemPreActivity activity;

    MoveDeskItemPrevClickListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.currentState == 10003) {
            activity.currentState = 10002;
        } else if (activity.currentState == 10002) {
            activity.currentState = 10000;
        }
        activity.updateViewsForState();
    }
}
