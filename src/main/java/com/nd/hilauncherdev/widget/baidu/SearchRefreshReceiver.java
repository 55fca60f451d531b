package com.nd.hilauncherdev.widget.baidu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Shows a new hot-word hint in the search widget when asked to refresh its UI.
 */
class SearchRefreshReceiver extends BroadcastReceiver {

    final WidgetView widgetView;

    SearchRefreshReceiver(WidgetView view) {
        widgetView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        widgetView.refreshHint();
    }
}
