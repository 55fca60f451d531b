package com.nd.hilauncherdev.myphone.slotmachine;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewHelper;

/**
 * The win picture pops up to full size; it stays until the user taps it or its background.
 */
class WinEndListener extends AnimatorListenerAdapter {
    final SlotMachineView slotMachineView;

    WinEndListener(SlotMachineView slotMachineView) {
        this.slotMachineView = slotMachineView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewHelper.setScaleX(slotMachineView.winImage, 1);
        ViewHelper.setScaleY(slotMachineView.winImage, 1);
    }
}
