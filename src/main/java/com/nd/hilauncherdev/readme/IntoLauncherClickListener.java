package com.nd.hilauncherdev.readme;

import android.app.Activity;
import android.view.View;

/**
 * The readme's "into the launcher" button closes the readme, leaving the home screen.
 */
class IntoLauncherClickListener implements View.OnClickListener {
    final Activity activity;

    IntoLauncherClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
