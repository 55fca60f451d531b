/*
 * On any broadcast it is registered for, it closes the cleaner's result window through the view's
 * memoryCleaner. The intent's content is ignored.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the clean result window on request.
 */
class DismissReceiver extends BroadcastReceiver {

    private final CleanerForTopMenu view;

    DismissReceiver(CleanerForTopMenu view) {
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        view.memoryCleaner.dismiss();
    }
}
