package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.nd.hilauncherdev.launcher.menu.homemenu.LauncherHomeMenu;

/**
 * The blue progress has gone round: the finger hint gives way to the menu items.
 */
class FingerProgressListener extends AnimatorListenerAdapter {
    final LauncherEditMenu menu;

    FingerProgressListener(LauncherEditMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        menu.fingerLayout.setVisibility(View.INVISIBLE);
        menu.itemsLayout.showItems(LauncherHomeMenu.DEFAULT_DELAY);
    }
}
