package com.nd.hilauncherdev.readme;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the readme screen on ReadMeNewActivity.CLOSE_ACTION.
 */
class CloseReadmeReceiver extends BroadcastReceiver {
    final Activity activity;

    CloseReadmeReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
