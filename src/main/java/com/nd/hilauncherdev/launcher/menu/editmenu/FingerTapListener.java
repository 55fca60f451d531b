package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.view.animation.Animation;

import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;

/**
 * The finger has tapped: its ring grows while the blue progress runs round it.
 */
class FingerTapListener implements Animation.AnimationListener {
    final LauncherEditMenu menu;

    FingerTapListener(LauncherEditMenu menu) {
        this.menu = menu;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        menu.showFingerCircle(LauncherAnimationHelp.getBlueTime());
        menu.startFingerProgress();
    }
}
