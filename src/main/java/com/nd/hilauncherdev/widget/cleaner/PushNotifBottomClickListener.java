package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;

/**
 * A tap on the empty space under the result closes the screen.
 */
class PushNotifBottomClickListener implements View.OnClickListener {

    private final PushNotifCleanerResultActivity activity;

    PushNotifBottomClickListener(PushNotifCleanerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
