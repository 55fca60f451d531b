package com.nd.hilauncherdev.readme.v6readme.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Shows the page's center background, hidden by the layout, when its animation starts.
 */
class ReadMePage2BgAnimListener extends AnimatorListenerAdapter {
    final ReadMePage2CenterView view;

    ReadMePage2BgAnimListener(ReadMePage2CenterView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.bgView.setVisibility(View.VISIBLE);
    }
}
