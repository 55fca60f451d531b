package com.nd.hilauncherdev.widget.cleaner;

import android.view.View;
import android.view.animation.Animation;

/**
 * Cleans as the circle starts turning; when it stops, shows the new percent and the amount freed.
 */
class TopMenuAnimationEndListener implements Animation.AnimationListener {

    private final CleanerForTopMenu view;

    TopMenuAnimationEndListener(CleanerForTopMenu view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.memoryUtil.cleanMemory(true);
        view.updateMemoryUsage();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.circleView.setVisibility(View.INVISIBLE);
        view.cleanRunning = false;
        view.refreshDisplay(true);
    }
}
