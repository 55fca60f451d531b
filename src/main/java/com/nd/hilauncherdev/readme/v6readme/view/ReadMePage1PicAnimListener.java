package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the page's center picture, hidden by the layout, when its animation starts.
 */
class ReadMePage1PicAnimListener extends AnimatorListenerAdapter {
    final ReadMePage1CenterView view;

    ReadMePage1PicAnimListener(ReadMePage1CenterView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.picView.setVisibility(View.VISIBLE);
    }
}
