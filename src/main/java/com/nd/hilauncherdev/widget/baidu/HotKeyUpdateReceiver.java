package com.nd.hilauncherdev.widget.baidu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.launcher.search.helper.SearchWidgetHandleHelper;

import java.util.ArrayList;

/**
 * Receives a batch of hot words and fades them into the hot-word strip.
 */
class HotKeyUpdateReceiver extends BroadcastReceiver {

    final WidgetHotView hotView;

    HotKeyUpdateReceiver(WidgetHotView view) {
        hotView = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        hotView.animateHotWords(hotView, (ArrayList) intent.getSerializableExtra(SearchWidgetHandleHelper.EXTRA_HOT_KEYS));
    }
}
