package com.nd.hilauncherdev.widget.systemtoggler;

import android.view.animation.AnimationUtils;

/**
 * Fades the panel in once the desktop behind it has dimmed.
 */
class DelayedAnimationStarter implements Runnable {
    private final SystemSwitchDetailActivity activity;

    DelayedAnimationStarter(SystemSwitchDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mainView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
    }
}
