package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.view.MotionEvent;
import android.view.animation.Animation;

/**
 * The press has sunk in: the item springs back once the finger is up, checking again while it is
 * still down.
 */
class PressEndListener implements Animation.AnimationListener, Runnable {
    final MenuItem menuItem;

    PressEndListener(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        run();
    }

    public void run() {
        int state = menuItem.parentMenu.touchState;
        if (state == MotionEvent.ACTION_UP || state == MotionEvent.ACTION_CANCEL) {
            menuItem.playReleaseAnimation();
        } else if (state == MotionEvent.ACTION_DOWN) {
            menuItem.postDelayed(this, 50);
        }
    }
}
