package com.nd.hilauncherdev.settings.assit.movedesk;

import android.view.View;

/**
 * The move is done: the confirm button closes the screen.
 */
class MoveDeskItemConfirmListener implements View.OnClickListener {
    final MoveDeskItemPreActivity activity;

    MoveDeskItemConfirmListener(MoveDeskItemPreActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
