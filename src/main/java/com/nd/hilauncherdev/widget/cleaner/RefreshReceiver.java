package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Memory was cleaned elsewhere (e.g. at screen lock): reads and shows it again.
 */
class RefreshReceiver extends BroadcastReceiver {

    private final CleanerForTopMenu view;

    RefreshReceiver(CleanerForTopMenu view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.refreshContent();
    }
}
