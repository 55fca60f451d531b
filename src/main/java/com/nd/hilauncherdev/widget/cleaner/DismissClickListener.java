package com.nd.hilauncherdev.widget.cleaner;

import android.app.Activity;
import android.view.View;

/**
 * A tap on the clear layer around the cleaner card closes the screen.
 */
class DismissClickListener implements View.OnClickListener {

    private final Activity activity;

    DismissClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
