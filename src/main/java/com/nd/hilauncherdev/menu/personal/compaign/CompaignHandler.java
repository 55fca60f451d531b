package com.nd.hilauncherdev.menu.personal.compaign;

import android.os.Handler;
import android.os.Message;

/**
 * Brings campaign lists loaded in the background back to the slider, which then shows them.
 */
class CompaignHandler extends Handler {
    final CompaignSlidingView view;

    CompaignHandler(CompaignSlidingView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        view.loadData();
    }
}
